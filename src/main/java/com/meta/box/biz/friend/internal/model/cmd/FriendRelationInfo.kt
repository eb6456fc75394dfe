package com.meta.box.biz.friend.internal.model.cmd

/** Content of an "update_friend" command: the user whose friend relation with the account changed. */
data class FriendRelationInfo(
    val uuid: String,
)
