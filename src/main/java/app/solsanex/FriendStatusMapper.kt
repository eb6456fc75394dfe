/*
 * Maps a friend to its status converted by toLocalStatus, the first sort key for friends;
 * compareBy puts null keys first.
 */
package app.solsanex

import com.meta.box.biz.friend.internal.model.toLocalStatus
import com.meta.box.biz.friend.model.FriendInfo

internal object FriendStatusMapper : (FriendInfo) -> Int? {
    override fun invoke(it: FriendInfo): Int? {
        return it.status.toLocalStatus()
    }
}
