/*
 * Gives a friend's local status as a comparable key for sorting friend lists.
 */
package app.groupshare

import com.meta.box.biz.friend.internal.model.toLocalStatus
import com.meta.box.biz.friend.model.FriendInfo

val FriendLocalStatusMapper: (FriendInfo) -> Comparable<*>? = {
    it.status.toLocalStatus()
}
