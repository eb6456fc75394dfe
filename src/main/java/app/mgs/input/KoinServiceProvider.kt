/*
 * Resolves MetaApiService from the root scope of the Koin application in KoinHolder, throwing an
 * error if Koin has not started.
 */
package app.mgs.input

import app.data.api.MetaApiService
import com.meta.box.function.metaverse.KoinHolder

class KoinServiceProvider: Function0<MetaApiService> {
    override fun invoke(): MetaApiService {
        val koinApplication = KoinHolder.koinApplication
            ?: error("KoinApplication has not been started")
        return koinApplication.koin.scopeRegistry.rootScope.get(MetaApiService::class, null, null)
    }
}
