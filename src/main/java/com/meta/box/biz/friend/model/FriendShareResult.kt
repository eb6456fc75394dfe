/*
 * Share payload: title, subtitle, icon, jump link, id and user content.
 */
package com.meta.box.biz.friend.model

data class FriendShareResult(
    val content: FriendShareInfo?,
    val icon: String?,
    val jumpUrl: String?,
    val shareId: String?,
    val subtitle: String?,
    val title: String?
)
