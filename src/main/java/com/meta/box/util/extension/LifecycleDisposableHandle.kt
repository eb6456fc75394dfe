/*
 * A lifecycle observer that runs an action whenever the lifecycle is in targetState. It removes
 * itself after the first run when oneShot is set, or once the lifecycle is destroyed. The action
 * receives the handle so it can dispose of itself.
 */
package com.meta.box.util.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.DisposableHandle

internal class LifecycleDisposableHandle internal constructor(
    private val lifecycle: Lifecycle,
    private val targetState: Lifecycle.State,
    private val oneShot: Boolean = true,
    private val action: (dh: DisposableHandle) -> Unit
) : DisposableHandle, LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // This reads the current state, not the event, so with targetState STARTED both ON_START
        // and ON_PAUSE match.
        if (source.lifecycle.currentState == targetState) {
            action(this)
            if (oneShot) {
                dispose()
            }
        }
        if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            dispose()
        }
    }

    override fun dispose() {
        lifecycle.removeObserver(this)
    }
}
