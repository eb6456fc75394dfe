package com.meta.box.data.model.friend

/** A change of the account's friend relation with the user [uuid]: [isFriend] tells the new state. */
data class MutableFriendInfo(
    val uuid: String,
    val isFriend: Boolean,
)
