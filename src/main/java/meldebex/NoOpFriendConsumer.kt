/*
 * Friend-info callback that ignores every value it is given.
 */
package meldebex

import com.meta.box.biz.friend.model.FriendInfo

object NoOpFriendConsumer : (FriendInfo) -> Unit {
    override fun invoke(friendInfo: FriendInfo) {
        // Intentionally empty
    }
}
