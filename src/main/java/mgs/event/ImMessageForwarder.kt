/*
 * Relays every received IM message to CpEventBus as an MgsMessageEvent tagged as a custom message.
 */
package mgs.event

import com.ly123.tes.mgs.metacloud.ImMessageListener
import com.ly123.tes.mgs.metacloud.message.ImMessageEvent
import com.meta.biz.mgs.data.model.MgsMessageEvent
import app.elvotec.CpEventBus
import json.GsonHolder

class ImMessageForwarder : ImMessageListener {

    override fun onReceived(messageEvent: ImMessageEvent) {
        CpEventBus.post(
            MgsMessageEvent(
                messageEvent.message.targetId,
                messageEvent.message.conversationType,
                messageEvent.message.messageType,
                "event_type_custom_message",
                GsonHolder.gson.toJson(messageEvent.message.content)
            )
        )
    }
}
