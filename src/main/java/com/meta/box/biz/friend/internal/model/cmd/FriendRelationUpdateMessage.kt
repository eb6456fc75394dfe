package com.meta.box.biz.friend.internal.model.cmd

/** The "update_friend" command in its older form, with the relation under userInfoUpdate. */
data class FriendRelationUpdateMessage(
    val userInfoUpdate: FriendRelationInfo?,
)
