/*
 * Resolves MetaKVStore from Koin on first access and caches it. If Koin is not started, the lazy
 * throws and tries again on the next access.
 */
package com.meta.box.app.initialize

import com.meta.box.function.metaverse.KoinHolder
import app.kv.MetaKVStore

object ServiceLocator {
    val lazyService: Lazy<MetaKVStore> = lazy {
        val app = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        app.koin.get<MetaKVStore>()
    }

    fun getService(): MetaKVStore = lazyService.value
}
