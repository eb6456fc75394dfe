/*
 * Pairs a friend with a temporary conversation, which may be null.
 */
package com.meta.box.data.model.im

import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.model.event.TempConversation

data class MgsFriendChat(
    val friendInfo: FriendInfo,
    val metaConversation: TempConversation?
)
