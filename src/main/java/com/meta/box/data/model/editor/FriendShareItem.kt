/*
 * Wraps a friend for sharing, with a mutable checked flag that starts as false.
 */
package com.meta.box.data.model.editor

import com.meta.box.biz.friend.model.FriendInfo

data class FriendShareItem(val info: FriendInfo) {
    var isChecked: Boolean = false
}
