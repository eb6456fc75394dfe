package com.meta.box.biz.friend.internal.model.cmd

/** The "update_friend_status" command in its older form, with the status under userStatusUpdate. */
data class FriendStatusUpdateMessage(
    val userStatusUpdate: FriendStatefulInfo,
)
