/*
 * Maps a friend to the Int from toLocalStatus on its status, so it can serve as a sort key.
 */
package app.mgs.input

import com.meta.box.biz.friend.internal.model.toLocalStatus
import com.meta.box.biz.friend.model.FriendInfo

class FriendStatusMapper: Function1<FriendInfo, Int> {
    override fun invoke(it: FriendInfo): Int {
        return it.status.toLocalStatus()
    }
}
