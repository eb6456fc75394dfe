package com.ly123.tes.mgs.metacloud.message

import com.ly123.tes.mgs.metacloud.model.MessageContent

/**
 * A notice the server sends to the app, not shown in the chat; it is the JSON text itself, which
 * toString returns.
 */
class NotifyMessage(private val data: String) : MessageContent() {

    override fun encode(): ByteArray = data.toByteArray(Charsets.UTF_8)

    override fun toString(): String = data
}
