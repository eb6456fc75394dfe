/*
 * Resolves UserPrivilegeInteractor from the global default Koin context on each call. The
 * companion holds one shared instance, which has no state of its own.
 */
package com.meta.box.ui.fennovio

import com.meta.box.data.interactor.UserPrivilegeInteractor
import org.koin.mp.KoinPlatformTools

class KoinLookupUserPrivilege : () -> UserPrivilegeInteractor {

    override fun invoke(): UserPrivilegeInteractor {
        return KoinPlatformTools.defaultContext().get().get()
    }

    companion object {
        val instance = KoinLookupUserPrivilege()
    }
}
