/*
 * Builds a host bridge command as JSON with an action and a nested params object, fills it through
 * chained put calls, and passes the text to the local loader.
 */
package com.meta.box.function.metaverse.bean

import app.lifecycle5.MetaVerseLoader
import org.json.JSONObject

class BridgeInvoke(val action: String) {

    private val params = mutableMapOf<String, Any>()

    /**
     * A repeated key replaces the earlier value.
     */
    internal fun put(key: String, value: Any): BridgeInvoke {
        params[key] = value
        return this
    }

    internal fun to() {
        val json = JSONObject()
        json.put("action", action)
        JSONObject().apply {
            params.forEach { (key, value) ->
                this.put(key, value)
            }
        }.let {
            json.put("params", it)
        }
        MetaVerseLoader.getLocalLoader().readDefault(json.toString())
    }

    companion object {

        const val QUIT_PROCESS_ACTION = "HOST_BRIDGE_QUIT_ACTION"
    }
}
