/*
 * Observes a LifecycleOwner and, on reaching DESTROYED, unregisters itself and clears both the ad
 * source's listener and its loader's listener.
 */
package com.meta.box.ad

import adsdk.MultiTypeAdSource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class JerryAdManagerSplashObserver(
    private val owner: LifecycleOwner,
    private val splashAdHolder: MultiTypeAdSource,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_DESTROY has DESTROYED as its target state.
        if (event.targetState == Lifecycle.State.DESTROYED) {
            owner.lifecycle.removeObserver(this)
            splashAdHolder.listener = null
            splashAdHolder.loader.listener = null
        }
    }
}
