/*
 * Bundles a conversation type, target id, eldest message and request count, all mutable and
 * nullable.
 */
package com.meta.box.data.model.event.mgs

import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message

/**
 * Not a data class, so two instances are equal only by reference.
 */
class MgsRemoteHistoryMessagesEvent(
    var conversationType: Conversation.ConversationType? = null,
    var targetId: String? = null, //uuid
    var eldestMessage: Message? = null,
    var reqCount: Int? = null, //请求消息的数量
)
