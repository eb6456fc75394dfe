/*
 * Holds shared dependencies that are resolved from the Koin global context on first access, plus a
 * lazily created main-thread coroutine scope and an initialization flag. Koin has to be started
 * before any of the lazy values is first read.
 */
package com.meta.box.function.metaverse

import android.app.Application
import com.meta.box.data.interactor.MgsInteractor
import com.meta.box.data.interactor.ProxyStartupInteractor
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.MainScope
import org.koin.core.context.GlobalContext

internal object MetaVerseServices2 {

    val primaryInteractor: kotlin.Lazy<MgsInteractor> = lazy {
        GlobalContext.get().get<MgsInteractor>()
    }

    val secondaryInteractor: kotlin.Lazy<ProxyStartupInteractor> = lazy {
        GlobalContext.get().get<ProxyStartupInteractor>()
    }

    val application: kotlin.Lazy<Application> = lazy {
        GlobalContext.get().get<Application>()
    }

    val sharedScope = lazy {
        MainScope()
    }

    /**
     * Starts false, and AtomicBoolean allows a thread-safe check-and-set: compareAndSet(false,
     * true) succeeds for only one caller.
     */
    val initialized = AtomicBoolean(false)

}
