/*
 * Fetches the TrackerService from the root scope of the globally held Koin application, and throws
 * IllegalStateException when no Koin application has started.
 */
package app.gamedetail

import app.receivers.TrackerService
import com.meta.box.function.metaverse.KoinHolder

object KoinInstanceProvider : Function0<Any?> {
    override fun invoke(): Any {
        val koinApplication = KoinHolder.koinApplication ?: throw IllegalStateException("KoinApplication has not been started")
        return koinApplication.koin.scopeRegistry.rootScope.get(TrackerService::class, null, null) as TrackerService
    }
}
