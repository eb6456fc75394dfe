/*
 * Passes a changed friend to each observer registered under its uuid in pendingWaiters, unless the
 * feature is disabled.
 */
package app.friend

import com.meta.box.biz.friend.model.FriendInfo
import logging.Logger2

suspend fun FriendBiz.emitFriendChangedEvent(friend: FriendInfo) {
    if (!enabled.get()) return
    val observers = pendingWaiters.get(friend.uuid)
    Logger2.logTree.log("Observers: " + observers  + " friend:" + friend + " ")
    if (observers == null) return
    for (observer in observers) {
        observer.invoke(friend)
    }
}
