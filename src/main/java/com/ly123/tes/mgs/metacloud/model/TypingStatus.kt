/*
 * Holds which user is typing, the message type being typed and its send time.
 */
package com.ly123.tes.mgs.metacloud.model

data class TypingStatus(var userId: String?, var messageType: Message.MessageType?, var sentTime: Long)
