/*
 * Holds the API service and key-value store, and looks up a DeviceInfoProvider in the Koin root
 * scope the first time interactor is read.
 */
package app.repository

import app.api.ApiService
import app.kv.MetaKVStore
import com.meta.box.data.interactor.DeviceInfoProvider
import com.meta.box.function.metaverse.KoinHolder

// 读取 DeviceInfoProvider 并放到一个 lazy 代理里
public class MetaInteractorRepo(public val metaApi: ApiService, public val metaKV: MetaKVStore) {
    public val interactor: DeviceInfoProvider by lazy {
        // If Koin has not been started, the read throws IllegalStateException; lazy retries the
        // lookup on the next read.
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        return@lazy koinApplication
            .koin
            .scopeRegistry
            .rootScope
            .get<DeviceInfoProvider>(
                DeviceInfoProvider::class,
                null,
                null
            )
    }
}
