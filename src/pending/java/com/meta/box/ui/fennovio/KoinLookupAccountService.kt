/*
 * Looks up MetaAccountService from the Koin container reachable through the given component
 * callbacks, resolving it again on each invocation.
 */
package com.meta.box.ui.fennovio

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import com.meta.box.data.interactor.MetaAccountService

class KoinLookupAccountService(
    private val callbacks: ComponentCallbacks
) : () -> MetaAccountService {

    override fun invoke(): MetaAccountService {
        return callbacks.getKoin().get<MetaAccountService>()
    }
}
