package com.ly123.tes.mgs.metacloud.message

import com.ly123.tes.mgs.metacloud.model.MessageContent

/**
 * Marks where older, already read history starts in the message list.
 */
class HistoryDividerMessage : MessageContent() {

    override fun encode(): ByteArray = "{}".toByteArray(Charsets.UTF_8)
}
