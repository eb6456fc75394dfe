package com.ly123.tes.mgs.metacloud.message

import com.ly123.tes.mgs.metacloud.model.MessageContent
import org.json.JSONObject

/**
 * A private message from a player met in a game room who is not a friend; data holds the message
 * as JSON.
 */
class StrangerMessage(var data: String? = null) : MessageContent() {

    override fun encode(): ByteArray =
        JSONObject().putOpt("data", data).toString().toByteArray(Charsets.UTF_8)
}
