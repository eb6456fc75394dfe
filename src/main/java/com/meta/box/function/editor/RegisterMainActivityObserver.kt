/*
 * A lifecycle observer that, on any event whose target state is DESTROYED, references
 * EditorGameInteractHelper and does nothing else with the event.
 */
package com.meta.box.function.editor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class RegisterMainActivityObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event.targetState == Lifecycle.State.DESTROYED)
            EditorGameInteractHelper
    }
}
