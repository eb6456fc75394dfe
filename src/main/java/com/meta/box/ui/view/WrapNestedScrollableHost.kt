/*
 * Keeps ancestors from intercepting a touch gesture while it moves mostly vertically inside this
 * layout, and lets them intercept once horizontal motion wins; the layout's own interception is
 * left to ConstraintLayout.
 */
package com.meta.box.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.abs

/**
 * 解决滑动冲突，以横向滑动互斥
 * */

class WrapNestedScrollableHost(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private var downX = 0f
    private var downY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                // Blocks parents at the start of every gesture so they cannot take it before the
                // first move is judged.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                // Horizontal wins only when |dx| reaches 1.5 times |dy|: dx=30, dy=20 gives 30 <
                // 30, which is false, so parents may intercept, while dx=29 keeps them blocked.
                if (abs(e.x - downX) < abs(e.y - downY) * 1.5f) {
                    //在Y轴移动
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
