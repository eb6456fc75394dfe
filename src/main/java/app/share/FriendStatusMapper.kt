/*
 * Maps a friend to the local form of its status, returned as a nullable Comparable so it can serve
 * as a sort key.
 */
package app.share

import com.meta.box.biz.friend.internal.model.toLocalStatus
import com.meta.box.biz.friend.model.FriendInfo

object FriendStatusMapper : (FriendInfo) -> Comparable<*>? {
    override fun invoke(info: FriendInfo): Comparable<*>? {
        return info.status.toLocalStatus()
    }
}
