/*
 * Applies a new friend list in order: caches it through FriendInteractor, syncs it to the
 * repository, then posts an update event tagged with the process.
 */
package com.meta.box.data.interactor

import app.elvotec.CpEventBus
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.model.event.FriendListUpdateEvent

class FriendListUpdater(
    private val interactor: FriendInteractor,
    private val friendList: List<FriendInfo>
) {
    suspend fun update() {
        FriendInteractor.cacheFriends(interactor, friendList)
        interactor.repository.syncFriends(friendList)
        // Posted last, so listeners run after both cache and repository already hold the new list.
        CpEventBus.post(FriendListUpdateEvent(interactor.processTag))
    }
}
