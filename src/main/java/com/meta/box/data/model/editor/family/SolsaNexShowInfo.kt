/*
 * Display data for a target user, with a mutable friend status and invited flag. isNpc is
 * recomputed from targetUserType on each read.
 */
package com.meta.box.data.model.editor.family

import com.meta.box.biz.friend.internal.model.FriendStatus

data class SolsaNexShowInfo(
    val targetUserType: String,
    val targetKey: String,
    val wholeBodyImage: String,
    val nickName: String,
    var status: FriendStatus?,
    val showFriend: Boolean,
    var invited: Boolean = false
) {
    //是否为虚拟人
    val isNpc get() = targetUserType == "system_role"
}
