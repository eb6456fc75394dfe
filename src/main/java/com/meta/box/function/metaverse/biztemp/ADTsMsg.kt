/*
 * Wraps any action and parameter map as a platform message on the message channel. It can also
 * serialize itself to a JSON string with a messageId of 0 and a fixed channel name.
 */
package com.meta.box.function.metaverse.biztemp

import com.meta.biz.ugc.model.IPlatformMsg
import org.json.JSONObject

internal class ADTsMsg(
    val action: String,
    val params: Map<String, Any?>
) : IPlatformMsg() {

    override fun useMessageChannel(): Boolean {
        return true
    }

    override fun addJsonData(data: MutableMap<String, Any>) {
        // The unchecked cast only changes the static type, so null values in params are still
        // copied into data.
        @Suppress("UNCHECKED_CAST")
        data += params as Map<String, Any>
    }

    fun toJson(): String {
        val json = JSONObject()
        json.put("action", action)
        json.put("messageId", 0)
        json.put("channel", "MessageChannel")
        val map = mutableMapOf<String, Any>()
        addJsonData(map)
        val data = JSONObject().apply {
            // With org.json, putting a null value removes the key, so null-valued params are
            // missing from the data object.
            map.forEach { (key, value) ->
                this.put(key, value)
            }
        }
        json.put("data", data)
        return json.toString()
    }
}
