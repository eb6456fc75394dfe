package com.meta.box.util.extension

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * With enable, the view dims while pressed and comes back on release or cancel; the touch is not
 * consumed, so clicks still arrive. Without it the effect is removed.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.enablePressEffect(enable: Boolean) {
    if (!enable) {
        setOnTouchListener(null)
        return
    }
    setOnTouchListener { v, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.alpha = 0.7f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
        }
        false
    }
}
