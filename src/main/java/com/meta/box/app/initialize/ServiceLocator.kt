package com.meta.box.app.initialize

import com.meta.box.function.metaverse.MyGameInfoSaver
import app.kv.MetaKVStore

object ServiceLocator {
    /**
     * Resolves `MetaKVStore` on first use and throws if Koin has not started. A failed attempt
     * runs again on the next access.
     */
    val lazyService: Lazy<MetaKVStore> = lazy {
        val app = MyGameInfoSaver.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        app.a.b_4.a(null, MetaKVStore::class, null)
    }

    fun getService(): MetaKVStore = lazyService.value
}
