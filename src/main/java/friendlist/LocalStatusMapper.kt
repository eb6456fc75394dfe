/*
 * Maps a friend to the same local status code the adapter switches on, starting from a status that
 * may be null.
 */
package friendlist

import com.meta.box.biz.friend.internal.model.toLocalStatus
import com.meta.box.biz.friend.model.FriendInfo

class LocalStatusMapper : Function1<FriendInfo, Int> {
    override fun invoke(item: FriendInfo): Int {
        return item.status.toLocalStatus()
    }
}
