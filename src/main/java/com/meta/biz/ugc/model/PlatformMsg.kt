/*
 * Turns the "data" object of a JSON message into the requested IPlatformMsg subtype with Gson,
 * returning null when anything fails.
 */
package com.meta.biz.ugc.model

import com.meta.biz.ugc.util.GsonUtil
import org.json.JSONObject

object PlatformMsg {

    inline operator fun <reified T : IPlatformMsg> get(json: String, action: String): T? {
        return runCatching {
            val jsonObject = JSONObject(json)
            // A missing "data" object becomes the string "null", which Gson parses to null.
            val dataJson = jsonObject.optJSONObject("data").toString()
            val gson = GsonUtil.plainGson
            gson.fromJson(dataJson, T::class.java)
        }.getOrNull()
    }
}
