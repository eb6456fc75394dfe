/*
 * Builds host bridge command strings in JSON. The companion factories set the action and params
 * and return the serialized text for the caller to hand to a loader.
 */
package com.meta.box.function.metaverse.biztemp

import org.json.JSONObject

class BridgeInvoke {

    private var action: String? = null
    private var params: Map<String, Any?>? = null

    fun to(): String {
        val json = JSONObject()
        // runCatching swallows any JSON error. After a failure, the result holds only the fields
        // written before it, possibly just an empty object.
        runCatching {
            json.put("action", action ?: "")
            params?.let {
                // A null or empty map leaves out the params key entirely instead of sending an
                // empty object.
                if (it.isNotEmpty()) {
                    val jsonParams = JSONObject()
                    it.forEach { (key, value) ->
                        jsonParams.put(key, value)
                    }
                    json.put("params", jsonParams)
                }
            }
        }
        return json.toString()
    }

    companion object {

        fun registerMessage(msgAction: String, msgChannel: String): String {
            val invoke = BridgeInvoke()
            invoke.action = "HOST_BRIDGE_REGISTER_ACTION"
            invoke.params = mapOf("action" to msgAction, "channel" to msgChannel)
            return invoke.to()
        }

        fun killGameProcess(delay: Long = 0): String {
            val invoke = BridgeInvoke()
            invoke.action = "HOST_BRIDGE_QUIT_ACTION"
            invoke.params = mapOf("delay" to delay)
            return invoke.to()
        }
    }
}
