/*
 * Fetches the Android Context from KoinHolder's Koin container, throwing IllegalStateException if
 * that container is still null.
 */
package outside

import android.content.Context
import com.meta.box.function.metaverse.KoinHolder

internal object ContextProvider : () -> Context {

    override fun invoke(): Context {
        val koinApplication = KoinHolder.koinApplication
            ?: error("KoinApplication has not been started")
        return koinApplication.koin.get()
    }
}
