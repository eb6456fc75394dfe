/*
 * Holds process-wide lazy lookups of the Application and the key-value store from the Koin
 * container, plus a shared Gson instance. Either lookup throws when first read if Koin has not
 * been started.
 */
package app.marketing2

import android.app.Application
import com.google.gson.Gson
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.util.GsonUtil
import app.kv.MetaKVStore

object MarketingGlobals {

    val applicationLazy = lazy {
        val koin = KoinHolder.koin ?: error("KoinApplication has not been started")
        koin.get<Application>()
    }

    val serviceLazy = lazy {
        val koin = KoinHolder.koin ?: error("KoinApplication has not been started")
        koin.get<MetaKVStore>()
    }

    /**
     * gson
     */
    val gson: Gson = GsonUtil.gson
}
