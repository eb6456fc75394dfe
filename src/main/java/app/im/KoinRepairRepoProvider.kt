/*
 * Resolves MetaApiService from the global Koin application on each invoke. It throws
 * IllegalStateException if Koin has not been started yet.
 */
package app.im

import app.data.api.MetaApiService
import com.meta.box.function.metaverse.KoinHolder

object KoinRepairRepoProvider : () -> MetaApiService {
    override fun invoke(): MetaApiService {
        val k = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        return k.koin.get<MetaApiService>()
    }
}
