package com.meta.box.biz.friend.internal.model.cmd

import com.meta.box.data.model.editor.family.UnreadAskCount

/** The "unread_ask_count" command in its older form, with the count under unreadAskCount. */
data class FriendAskMessage(
    val unreadAskCount: UnreadAskCount,
)
