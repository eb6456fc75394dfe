/*
 * Forwards each REST custom-data payload from the chat room system to CpEventBus as a room
 * notification, then logs the raw payload.
 */
package mgs.event

import com.google.gson.JsonElement
import com.ly123.tes.mgs.metacloud.IChatRoomSystemListener
import com.meta.biz.mgs.data.model.MgsRoomNotificationEvent
import app.elvotec.CpEventBus
import json.GsonHolder
import logging.Logger2

class ChatRoomSystemForwarder : IChatRoomSystemListener {

    override fun onReceiveRESTCustomData(roomId: String?, customData: String) {
        // Unparseable JSON, a non-object payload or a missing "type" key gives a null type, yet
        // the event is still posted.
        val type = kotlin.runCatching {
            GsonHolder.gson.fromJson(customData, JsonElement::class.java)?.asJsonObject
        }.getOrNull()?.get("type")?.asString
        CpEventBus.post(
            MgsRoomNotificationEvent(
                roomId,
                type,
                customData
            )
        )
        "mgs_messageon_ReceiveRESTCustomData receiver".plus(customData).also {
            Logger2.log(it)
        }
    }
}
