package com.ly123.tes.mgs.metacloud.message

import com.ly123.tes.mgs.metacloud.model.MessageContent
import org.json.JSONObject

/**
 * A text message.
 */
class TextMessage(var content: String? = null) : MessageContent() {
    var extra: String? = null

    override fun encode(): ByteArray =
        JSONObject().putOpt("content", content).putOpt("extra", extra).toString().toByteArray(Charsets.UTF_8)
}
