/*
 * Ties a KeyboardVisibilityNotifier's global layout listener to an activity's lifecycle. The
 * listener is attached to the decor view on every resume, and on destroy it is removed and the
 * notifier's registered listeners are cleared.
 */
package com.meta.box.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util6.KeyboardVisibilityNotifier

class SoftKeyBoardLifecycleObserver(
    private val activity: FragmentActivity,
    private val listenerHolder: KeyboardVisibilityNotifier,
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(
            listenerHolder.listener
        )
        // Locks the listeners collection so that the clear does not overlap other code
        // synchronizing on it.
        synchronized(listenerHolder.listeners) {
            listenerHolder.listeners.clear()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Removing before adding keeps exactly one registration when onResume runs more than once.
        activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(listenerHolder.listener)
        activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(listenerHolder.listener)
    }
}
