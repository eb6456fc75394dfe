/*
 * Ties a bottom-sheet callback to a lifecycle. When the owner is destroyed, this stops observing
 * and removes the callback from the behavior, so neither outlives the owner.
 */
package com.meta.box.util.extension

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetCallbackObserver(
    private val behavior: BottomSheetBehavior<*>,
    private val callback: BottomSheetBehavior.BottomSheetCallback
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        behavior.removeBottomSheetCallback(callback)
    }
}
