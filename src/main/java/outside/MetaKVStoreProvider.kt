/*
 * Fetches MetaKVStore from KoinHolder's Koin container on every call, throwing
 * IllegalStateException while that container is still null.
 */
package outside

import com.meta.box.function.metaverse.KoinHolder
import app.kv.MetaKVStore

internal object MetaKVStoreProvider : () -> MetaKVStore {

    override fun invoke(): MetaKVStore {
        val koinApplication = KoinHolder.koinApplication
            ?: error("KoinApplication has not been started")
        return koinApplication.koin.get()
    }
}
