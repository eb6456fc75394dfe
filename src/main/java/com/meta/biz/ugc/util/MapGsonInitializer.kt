/*
 * A lambda that builds the map-aware Gson, with MapDeserializer registered for Map<String, Any>
 * and nulls serialized.
 */
package com.meta.biz.ugc.util

import com.google.gson.GsonBuilder

internal val MapGsonInitializer = {
    GsonBuilder().run {
        registerTypeAdapter(MapTypeToken().type, MapDeserializer())
        serializeNulls()
        create()
    }
}
