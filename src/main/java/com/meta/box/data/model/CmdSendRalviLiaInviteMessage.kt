package com.meta.box.data.model

/**
 * Wraps one SendRalviLiaInviteData, the command message of type "send_match_ask".
 */
data class CmdSendRalviLiaInviteMessage(
    val content: SendRalviLiaInviteData,
)
