/*
 * Mutable conversation snapshot, where every property is a var and so can be reassigned after
 * creation.
 */
package com.meta.box.data.model.event

import com.google.gson.JsonElement
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message

/**
 * The message content stays a raw JSON element rather than a parsed object.
 */
data class TempConversation(
    var conversationType: Conversation.ConversationType,
    var targetId: String,
    var unReadMessageCount: Int,
    var isTop: Boolean?,
    var receivedTime: Long?,
    var sentTime: Long?,
    var latestMessageId: String?,
    var messageContent: JsonElement?,
    var messageType: Message.MessageType,
) {
    /**
     * Fills placeholders: NONE type, empty target id, zero unread, UNKNOWN message type, nulls
     * elsewhere.
     */
    constructor() : this(
        Conversation.ConversationType.NONE,
        "",
        0,
        null,
        null,
        null,
        null,
        null,
        Message.MessageType.UNKNOWN
    )
}
