/*
 * Pairs a message id with its Message.ReceivedStatus as one immutable value.
 */
package com.meta.box.data.model.event.mgs

import com.ly123.tes.mgs.metacloud.model.Message

data class MGSPrivateMessageRead(
    val messageId: String,
    val status: Message.ReceivedStatus,
)
