/*
 * A DrawerLayout that, when interceptEnabled is set, takes over mostly horizontal drags before its
 * children see them. ACTION_DOWN records the start point, and later moves decide interception
 * against the touch slop. The drawer listener is added on attach and removed on detach, so it is
 * registered only while the view is in a window.
 */
package com.meta.box.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.drawerlayout.widget.DrawerLayout
import kotlin.math.abs

class CustomDrawerLayout : DrawerLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var interceptEnabled: Boolean = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    private val drawerListenerLazy = lazy { DrawerOpenStateListener(this) }
    private val drawerListener by drawerListenerLazy

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addDrawerListener(drawerListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeDrawerListener(drawerListener)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (interceptEnabled) {
            val ex = ev.x
            val ey = ev.y
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ex
                    downY = ey
                }

                MotionEvent.ACTION_MOVE -> {
                    val disX = abs(ex - downX).toInt()
                    val disY = abs(ey - downY).toInt()
                    // Squared distances are compared to avoid a square root. For example, with
                    // slop 8 and a move of 40 by 5, 1625 > 64 and 40 > 20, so the drag is
                    // intercepted without consulting super.
                    if (disX * disX + disY * disY > touchSlop * touchSlop) {
                        return disX > disY * 4
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
