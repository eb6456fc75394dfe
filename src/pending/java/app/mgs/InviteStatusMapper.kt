/*
 * Maps a friend to an invite status code by converting its status with toInviteStatus.
 */
package app.mgs

import com.meta.box.biz.friend.internal.model.toInviteStatus
import com.meta.box.biz.friend.model.FriendInfo

object InviteStatusMapper : (FriendInfo) -> Int {
    override fun invoke(friend: FriendInfo): Int {
        return friend.status.toInviteStatus()
    }
}
