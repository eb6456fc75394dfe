package com.ly123.tes.mgs.metacloud.message

import com.ly123.tes.mgs.metacloud.model.MessageContent

/**
 * A message of a kind this client does not know.
 */
class UnknownMessage : MessageContent() {

    override fun encode(): ByteArray = "{}".toByteArray(Charsets.UTF_8)
}
