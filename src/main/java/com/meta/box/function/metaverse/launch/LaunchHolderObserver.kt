/*
 * Drops the listener held by a launch listener holder once the observed lifecycle is destroyed.
 */
package com.meta.box.function.metaverse.launch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.launch2.LaunchListenerHolder2

class LaunchHolderObserver(val launchHolder: LaunchListenerHolder2) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Other lifecycle events leave the reference untouched.
            launchHolder.listenerRef.set(null)
        }
    }

}
