package com.meta.box.biz.friend.internal.model.cmd

import com.meta.box.biz.friend.internal.model.FriendStatus

/** Content of an "update_friend_status" command: a friend's new online or playing status. */
data class FriendStatefulInfo(
    val uuid: String,
    val status: FriendStatus?,
)
