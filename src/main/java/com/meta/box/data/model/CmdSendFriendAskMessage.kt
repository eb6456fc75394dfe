/*
 * Wraps a SendFriendAskData payload as the content of a command message.
 */
package com.meta.box.data.model

data class CmdSendFriendAskMessage(
    val content: SendFriendAskData,
)
