/*
 * Describes one message event: its conversation id and type, the message type from the metacloud
 * model, a client-side type string, and optional content that defaults to null.
 */
package com.meta.biz.mgs.data.model

import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message

data class MgsMessageEvent(
    /**
     * 会话 id
     */
    var targetId: String,

    /**
     * 会话类型
     */
    var conversationType: Conversation.ConversationType,

    /**
     * 消息类型
     */
    var messageType: Message.MessageType,

    /**
     * 端侧的消息类型
     */
    var type: String,

    /**
     * 消息的内容
     */
    var data: String? = null
)
