/*
 * Removes an owner's entry from a BasicLifeCallback's ownerCallbacks when that owner is destroyed.
 */
package com.meta.box.function.metaverse

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class OwnerLifecycleObserver(
    private val owner: LifecycleOwner,
    private val callback: BasicLifeCallback<Any>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_DESTROY has DESTROYED as its target state. The observer first removes itself,
        // then edits the map under the map's own lock.
        if (event.targetState == Lifecycle.State.DESTROYED) {
            owner.lifecycle.removeObserver(this)
            synchronized(callback.ownerCallbacks) {
                callback.ownerCallbacks.remove(owner)
            }
        }
    }
}
