/*
 * Outgoing game event: the gameId plus the map serialized to a JSON string under "params", with
 * useMessageChannel returning true.
 */
package com.meta.biz.ugc.model

import app.util.mapToJsonString

class TSGameEventParams(private val gameId: String, private val map: Map<String, Any>) :
    IPlatformMsg() {
    override fun addJsonData(data: MutableMap<String, Any>) {
        data["gameId"] = gameId
        data["params"] = map.mapToJsonString()
    }

    override fun useMessageChannel() = true
}
