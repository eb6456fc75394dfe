/*
 * On each pause of the observed owner, persists the aggregator's realtime event data.
 */
package com.meta.box.data.interactor

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecommendRealtimeBehaviorInitObserver(
    private val interactor: RealtimeEventAggregator
) : DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) {
        // The write runs in the aggregator's own scope on IO, so pausing does not block the main
        // thread.
        interactor.scope.launch(Dispatchers.IO) {
            interactor.persist()
        }
    }
}
