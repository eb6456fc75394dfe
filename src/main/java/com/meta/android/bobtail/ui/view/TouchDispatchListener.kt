/*
 * Routes touches by kind: kind 0 hands them to SplashAdView.handleTouch, and any other kind casts
 * target to GameManagerFragment and returns false, leaving the event unconsumed.
 */
package com.meta.android.bobtail.ui.view

import android.view.MotionEvent
import android.view.View
import com.meta.box.ui.parental.GameManagerFragment

/**
 * 按 [kind] 分发多个页面的触摸事件，[target] 为对应的页面或控件。
 */
class TouchDispatchListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (kind) {
            0 -> SplashAdView.handleTouch(target as SplashAdView, v, event)
            else -> {
                target as GameManagerFragment
                event.action
                false
            }
        }
    }
}
