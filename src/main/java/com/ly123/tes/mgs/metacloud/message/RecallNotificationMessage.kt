package com.ly123.tes.mgs.metacloud.message

import com.ly123.tes.mgs.metacloud.model.MessageContent

/**
 * Stands where a recalled message was.
 */
class RecallNotificationMessage : MessageContent() {

    override fun encode(): ByteArray = "{}".toByteArray(Charsets.UTF_8)
}
