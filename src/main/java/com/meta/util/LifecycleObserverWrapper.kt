/*
 * Lifecycle observer whose state-change callback always throws NullPointerException, so the first
 * event dispatched to it fails.
 */
package com.meta.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * @ClassName LifecycleObserverWrapper
 */
class LifecycleObserverWrapper : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
		throw NullPointerException()
    }
}
