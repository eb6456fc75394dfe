/*
 * Decides on every touch event, before normal RecyclerView dispatch, whether ancestors may
 * intercept the gesture. A down event applies disallowParentInterceptTouchEvent. Moves then keep
 * parents out while the list can still scroll in the dragged direction. Up or cancel always
 * releases them. Both touch entry points log through Logger2.
 */
package com.meta.box.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import logging.Logger2

/**
 * 解决滑动冲突，以横向滑动互斥
 * */

class WrapRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var downX = 0f
    private var downY = 0f
    /**
     * When true, parents stay blocked on down and during horizontal moves, whatever the scroll
     * range.
     */
    var disallowParentInterceptTouchEvent = true

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        Logger2.i("dispatchTouchEvent")
        when (ev.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                parent.requestDisallowInterceptTouchEvent(disallowParentInterceptTouchEvent)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx: Float = ev.x - downX
                val dy: Float = ev.y - downY
                // A move along only one axis, with dx or dy exactly zero, leaves the previous
                // request in place.
                if (abs(dx) > 0 && abs(dy) > 0) {
                    // Counts as horizontal when |dx| exceeds half of |dy|, so dx=6, dy=10 is
                    // horizontal because 6 > 5.
                    if (abs(dx) > abs(dy) * 0.5f) {
                        //横向滑动
                        var allow = disallowParentInterceptTouchEvent
                        if (!allow) {
                            // Dragging right (dx > 0) asks about scrolling toward the start (-1);
                            // parents are blocked only while content remains in that direction.
                            allow = canScrollHorizontally(-Math.signum(dx).toInt())
                        }
                        parent.requestDisallowInterceptTouchEvent(allow)
                    } else {
                        //纵向滑动
                        parent.requestDisallowInterceptTouchEvent(canScrollVertically(-Math.signum(dy).toInt()))
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                // Releases parents so the next gesture starts unblocked.
                parent.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        Logger2.i("onInterceptTouchEvent")
        return super.onInterceptTouchEvent(event)
    }
}
