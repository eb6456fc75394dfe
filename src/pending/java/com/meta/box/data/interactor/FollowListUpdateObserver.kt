package com.meta.box.data.interactor

import com.meta.box.data.model.event.FollowListUpdateEvent
import app.elvotec.CpEventBus

class FollowListUpdateObserver(
    private val interactor: FriendInteractor,
) : (Triple<Any?, Boolean, Any?>) -> Unit {

    override fun invoke(
        dep: Triple<Any?, Boolean, Any?>,
    ) {
        // Posts only when the middle value is true. The other two values are ignored.
        if (dep.second) {
            CpEventBus.post(FollowListUpdateEvent(interactor.processTag))
        }
    }
}
