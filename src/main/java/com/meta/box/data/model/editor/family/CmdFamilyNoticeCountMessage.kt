package com.meta.box.data.model.editor.family

/**
 * Wraps one UnreadAskCount, the command message of type "unread_match_ask_count": the number of
 * family notices the account has not read.
 */
data class CmdFamilyNoticeCountMessage(
    val content: UnreadAskCount,
)
