/*
 * Sharing user's id, nickname and images; every field is nullable.
 */
package com.meta.box.biz.friend.model

data class FriendShareInfo(
    val portrait: String?,
    val headImage: String?,
    val nickname: String?,
    val uid: String?,
    val wholeBodyImage: String?
)
