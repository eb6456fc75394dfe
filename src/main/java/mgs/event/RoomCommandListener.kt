/*
 * Parses each command message for its "type" and posts it to CpEventBus only when that type is in
 * allowedTypes.
 */
package mgs.event

import com.google.gson.JsonElement
import com.ly123.tes.mgs.metacloud.ICommandMessageListener
import com.meta.biz.mgs.data.model.MgsRoomCmdEvent
import app.elvotec.CpEventBus
import json.GsonHolder

class RoomCommandListener(val allowedTypes: List<String>) : ICommandMessageListener {

    override fun onReceived(message: String) {
        val type = kotlin.runCatching {
            GsonHolder.gson.fromJson(message, JsonElement::class.java)?.asJsonObject
        }.getOrNull()?.get("type")?.asString
        // Unparseable, typeless or blank-type messages are dropped before the allow-list check.
        if (type.isNullOrBlank()) return
        if (type in allowedTypes) {
            CpEventBus.post(MgsRoomCmdEvent(type, message))
        }
    }
}
