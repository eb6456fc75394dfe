package com.meta.box.util.extension

import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Adds callback to the sheet for as long as owner lives: BottomSheetCallbackObserver removes it
 * when owner is destroyed.
 */
fun BottomSheetBehavior<*>.addBottomSheetCallback(
    owner: LifecycleOwner,
    callback: BottomSheetBehavior.BottomSheetCallback
) {
    addBottomSheetCallback(callback)
    owner.lifecycle.addObserver(BottomSheetCallbackObserver(this, callback))
}
