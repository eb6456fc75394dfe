package com.ly123.tes.mgs.metacloud.message

import com.ly123.tes.mgs.metacloud.model.MessageContent
import org.json.JSONObject

/**
 * A command between clients, not shown in the chat: name says which command ("typing" for a typing
 * notice) and data carries its argument.
 */
class CommandMessage(var name: String? = null, var data: String? = null) : MessageContent() {

    override fun encode(): ByteArray =
        JSONObject().putOpt("name", name).putOpt("data", data).toString().toByteArray(Charsets.UTF_8)
}
