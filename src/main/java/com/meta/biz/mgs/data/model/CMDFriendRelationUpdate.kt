/*
 * Single-field holder whose content is a non-null FriendInfo.
 */
package com.meta.biz.mgs.data.model

import com.meta.box.biz.friend.model.FriendInfo

data class CMDFriendRelationUpdate(
    val content: FriendInfo
)
