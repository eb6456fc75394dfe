/*
 * Returns the MetaKVStore from Koin through KoinHolder and throws IllegalStateException if Koin
 * has not been started.
 */
package app.startup3

import app.kv.MetaKVStore
import com.meta.box.function.metaverse.KoinHolder

internal object PandoraApiLookup : Function0<MetaKVStore> {
    override fun invoke(): MetaKVStore {
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        return koinApplication.koin.get<MetaKVStore>()
    }
}
