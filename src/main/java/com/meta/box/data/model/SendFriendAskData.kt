/*
 * Immutable data for a friend request: the sender's portrait, nickname and uid.
 */
package com.meta.box.data.model

data class SendFriendAskData(
    val portrait: String,
    val nickname: String,
    val uid:String,
)
