/*
 * Holds one FriendInfo and, each time it is invoked, passes it to the callback it receives.
 */
package app.share

import com.meta.box.biz.friend.model.FriendInfo

class DispatchFriendInfoAction(private val friendInfo: FriendInfo) : (Function1<FriendInfo, Unit>) -> Unit {
    override fun invoke(callback: Function1<FriendInfo, Unit>) {
        callback.invoke(friendInfo)
    }
}
