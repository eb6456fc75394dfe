/*
 * Reads the JSON "data" object and maps it onto the given class with Gson. Any parse failure, or a
 * missing data object, is logged and returns null.
 */
package com.meta.biz.ugc.model

import com.meta.biz.ugc.util.GsonUtil
import logging.Logger2
import org.json.JSONObject

object MWMsg {
    fun <T : IMWMsg> get(json: String, action: String, clazz: Class<T>): T? {
        return runCatching {
            val jsonData = JSONObject(json).optJSONObject("data")
            GsonUtil.plainGson.fromJson(jsonData.toString(), clazz)
        }.onFailure {
            Logger2.d("checkcheck_ugc_protocol, it:$it")
        }.getOrNull()
    }
}
