/*
 * Holds a shared handle to Koin's application and builds lazy lookups from it that are safe across
 * threads; a lookup throws if no KoinApplication exists when it is first read.
 */
package com.meta.box.function.metaverse

import android.app.Dialog
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext

object KoinHolder {
    /** Koin's global application: the one startKoin publishes here, else the one GlobalContext holds. */
    var koinApplication: KoinApplication? = null
        get() = field ?: GlobalContext.getKoinApplicationOrNull()
    val koin: Koin?
        get() = koinApplication?.koin
    var metaCache: Dialog? = null
    var metaRepository: Dialog? = null
    val lock = Any()

    @JvmStatic
    fun <T : Any> injectLazy(type: Class<T>): Lazy<T> {
        // The lookup runs on first access rather than at call time, so a caller may create this
        // before Koin starts.
        return lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            (koin ?: error("KoinApplication has not been started")).get<T>(type.kotlin)
        }
    }
}
