/*
 * This deferred action removes the given fragment lifecycle callback from its fragment manager
 * when invoked; ActivityTracker passes it to addOnDestroyListener.
 */
package com.meta.box.app.initialize

import androidx.fragment.app.FragmentManager

class FragmentCallbackUnregisterAction(
    private val fragmentManager: FragmentManager,
    private val callback: FragmentLifecycleLogger
) : () -> Unit {
    override fun invoke() {
        fragmentManager.unregisterFragmentLifecycleCallbacks(callback)
    }
}
