package com.meta.box.ui.fennovio

import com.meta.box.data.interactor.AccountInteractor
import org.koin.mp.KoinPlatformTools

/**
 * Resolves AccountInteractor from the global default Koin context on every call. The companion
 * keeps a single shared instance.
 */
class PayInteractorProvider : () -> AccountInteractor {

    override fun invoke(): AccountInteractor {
        return KoinPlatformTools.defaultContext().get().get()
    }

    companion object {
        val instance = PayInteractorProvider()
    }
}
