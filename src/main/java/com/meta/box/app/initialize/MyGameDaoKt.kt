/*
 * Exposes a lazily resolved UserPrivilegeInteractor taken from Koin.
 */
package com.meta.box.app.initialize

import com.meta.box.data.interactor.UserPrivilegeInteractor
import org.koin.core.context.GlobalContext

/**
 * The value is looked up on first access, so Koin must already be started by then.
 */
val adFreeInteractor by lazy {
    GlobalContext.get().get<UserPrivilegeInteractor>()
}
