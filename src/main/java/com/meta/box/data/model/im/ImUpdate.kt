/*
 * Immutable record of one IM update: its kind, conversation type, target id and an untyped value,
 * with an optional message.
 */
package com.meta.box.data.model.im

import com.ly123.tes.mgs.metacloud.model.Conversation

data class ImUpdate(
    /*更新类型*/
    val updateType: ImUpdateType,
    /*会话类型*/
    val conversationType: Conversation.ConversationType,
    val targetId: String,
    val value: Any,
    val msg: String? = ""
)
