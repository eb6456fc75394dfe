package app.repository

import app.api.ApiService
import app.kv.MetaKVStore
import com.meta.box.data.interactor.DeviceInfoProvider
import org.koin.core.context.GlobalContext

/**
 * MetaRepositoryImpl's part for the search calls; the device info is looked up when a call is made.
 */
class SearchRepository(val metaApi: ApiService, val metaKV: MetaKVStore) {
    val interactor: Lazy<DeviceInfoProvider> = lazy { GlobalContext.get().get<DeviceInfoProvider>() }
}
