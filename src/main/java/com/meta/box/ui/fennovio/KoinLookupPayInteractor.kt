/*
 * Resolves the PayInteractor on each invocation from the Koin container that is reachable through
 * the given component callbacks.
 */
package com.meta.box.ui.fennovio

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import com.meta.box.data.interactor.PayInteractor

class KoinLookupPayInteractor(
    private val callbacks: ComponentCallbacks
) : () -> PayInteractor {

    override fun invoke(): PayInteractor {
        return callbacks.getKoin().get<PayInteractor>()
    }
}
