/*
 * Forwards a lifecycle owner's resume and pause to ProcessStatusInteractor as true and false, so
 * that the interactor tracks whether this process is in the foreground.
 */
package com.meta.box.data.interactor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ProcessStatusLifecycleObserver(private val processStatusInteractor: ProcessStatusInteractor) :
    LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // All other events, such as create, start, stop and destroy, are ignored.
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                processStatusInteractor.updateCurrentProcess(true)
            }
            Lifecycle.Event.ON_PAUSE -> {
                processStatusInteractor.updateCurrentProcess(false)
            }
            else -> {}
        }
    }

}
