package com.ly123.tes.mgs.metacloud.message

import com.ly123.tes.mgs.metacloud.model.MessageContent
import org.json.JSONObject

/**
 * A notice shown in the middle of a conversation, such as a risk warning.
 */
class InformationNotificationMessage(var message: String? = null) : MessageContent() {
    var extra: String? = null

    override fun encode(): ByteArray =
        JSONObject().putOpt("message", message).putOpt("extra", extra).toString().toByteArray(Charsets.UTF_8)

    companion object {
        @JvmStatic
        fun obtain(message: String?): InformationNotificationMessage = InformationNotificationMessage(message)
    }
}
