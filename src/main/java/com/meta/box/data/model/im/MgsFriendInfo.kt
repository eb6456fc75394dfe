/*
 * Wraps a friend with mutable invite state, defaulting to time 0 and not clicked.
 */
package com.meta.box.data.model.im

import com.meta.box.biz.friend.model.FriendInfo

data class MgsFriendInfo(
    val friendInfo: FriendInfo,
    var lastInviteTime: Long = 0L,
    var clickedInvited: Boolean = false

)
