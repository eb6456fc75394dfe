/*
 * Wraps a friend's info with a mutable checked flag, initially false.
 */
package com.meta.box.data.model.share

import com.meta.box.biz.friend.model.FriendInfo

data class FriendShareItem(
    val info: FriendInfo
) {
    var isChecked = false
}
