/*
 * Supplies the Application from the global Koin container. RepairCenter resolves it lazily, so
 * Koin must be started before the first getApplication call.
 */
package app.repair

import android.app.Application
import com.meta.box.function.metaverse.KoinHolder

object ApplicationProvider : () -> Application {
    override fun invoke(): Application {
        val k = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        return k.koin.get<Application>()
    }
}
