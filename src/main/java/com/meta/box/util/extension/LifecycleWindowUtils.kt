/*
 * Window and lifecycle helpers: one turns the keep-screen-on flag on or off, and one runs an
 * unregister action when a LifecycleOwner is destroyed.
 */
@file:JvmName("LifecycleWindowUtils")

package com.meta.box.util.extension

import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.meta.box.app.initialize.FragmentCallbackUnregisterAction

inline fun FragmentActivity.setKeepScreenOn(on: Boolean) {
    if (on) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

fun LifecycleOwner.addOnDestroyListener(unregister: FragmentCallbackUnregisterAction) {
    val lifecycle = this.lifecycle
    val state = Lifecycle.State.DESTROYED
    // If the owner is already destroyed, nothing is registered and unregister is never called.
    // Otherwise a one-shot handle targeting DESTROYED calls it once on ON_DESTROY.
    if (lifecycle.currentState == state) return
    lifecycle.addObserver(LifecycleDisposableHandle(lifecycle, state) { unregister() })
}
