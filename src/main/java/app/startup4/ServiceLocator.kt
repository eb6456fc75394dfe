/*
 * Shares a MetaKVStore injected from the started Koin application, along with mutable tag,
 * timestamp and cached-string fields.
 */
package app.startup4

import app.kv.MetaKVStore
import com.meta.box.function.metaverse.KoinHolder

object ServiceLocator {
    /**
     * Touching any member of this object fails with IllegalStateException if Koin has not started
     * yet; the store itself is resolved only on first use.
     */
    val koinService: MetaKVStore by (KoinHolder.koinApplication
        ?: throw IllegalStateException("KoinApplication has not been started")).koin.inject<MetaKVStore>()
    var tag= ""
    var lastUpdateTime =0L
    var cachedValue :String?=null
}
