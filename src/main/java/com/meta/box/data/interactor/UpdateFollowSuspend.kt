/*
 * Updates a follow relation and, when notify is set, posts a follow change event tagged with the
 * interactor's process tag.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.event.FollowChangeEvent
import app.elvotec.CpEventBus
import app.friend.FriendBiz

class UpdateFollowSuspend(
    private val friendId: String,
    private val followed: Boolean,
    private val followBack: Boolean,
    private val notify: Boolean,
    private val friendInteractor: FriendInteractor,
) {
    suspend operator fun invoke() {
        FriendBiz.updateFollow(friendId, followed, followBack)
        // The event is posted only after updateFollow returns; if it throws, nothing is posted.
        if (notify) {
            CpEventBus.post(
                FollowChangeEvent(
                    friendId,
                    followed,
                    friendInteractor.processTag
                )
            )
        }
    }
}
