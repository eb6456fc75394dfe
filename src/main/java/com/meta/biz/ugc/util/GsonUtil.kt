/*
 * Shares three Gson instances: a plain one, a null-serializing one, and a map-aware one built
 * lazily on first use.
 */
package com.meta.biz.ugc.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonUtil {

    val plainGson = Gson()

    val mapGson by lazy(MapGsonInitializer)

    val nullSerializingGson = GsonBuilder().run {
        serializeNulls()
        create()
    }
}
