/*
 * Observes follow-list update triples and, when the second flag is set, broadcasts a
 * FollowListUpdateEvent tagged with the friend interactor's process tag.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.event.FollowListUpdateEvent
import app.elvotec.CpEventBus
import androidx.lifecycle.Observer

class FollowListUpdateObserver(
    private val interactor: FriendInteractor,
) : Observer<Triple<Boolean, Boolean, List<String>>> {

    override fun onChanged(
        dep: Triple<Boolean, Boolean, List<String>>,
    ) {
        // Only the second Boolean decides posting; the first flag and the string list are ignored.
        if (dep.second) {
            CpEventBus.post(FollowListUpdateEvent(interactor.processTag))
        }
    }
}
