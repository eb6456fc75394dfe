package com.meta.box.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Layout to wrap a scrollable component inside a ViewPager2.
 * The scrollable element needs to be the immediate and only child of this host layout.
 */
class NestedScrollableHost : AllowStateLossFrameLayout {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var touchStartX = 0f
    private var touchStartY = 0f

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    )

    /**
     * Only the first child is checked for scrollability.
     */
    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    /**
     * Finds the nearest ViewPager2 ancestor; with none, events pass straight to super.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v = parent
            while (v != null && v !is ViewPager2) {
                v = v.parent
            }
            return v as ViewPager2?
        }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        parentViewPager?.let { parentViewPager ->
            val orientation = parentViewPager.orientation

            // Early return if child can't scroll in same direction as parent
            if (!canChildScroll(-1f, orientation) && !canChildScroll(1f, orientation)) {
                return super.onInterceptTouchEvent(e)
            }

            if (e.action == MotionEvent.ACTION_DOWN) {
                touchStartX = e.x
                touchStartY = e.y
                // Disallow parent to intercept touch event, so we can determine direction
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (e.action == MotionEvent.ACTION_MOVE) {
                val dx = e.x - touchStartX
                val dy = e.y - touchStartY
                val isVpHorizontal = orientation == ORIENTATION_HORIZONTAL

                // Movement along the pager's orientation counts half
                val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
                val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

                // Below the slop nothing changes, and parents stay blocked since ACTION_DOWN.
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        // Gesture is perpendicular, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Gesture is parallel, query child if movement in that direction is possible
                        if (canChildScroll(if (isVpHorizontal) dx else dy, orientation)) {
                            // Child can scroll, disallow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // Child cannot scroll, allow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }

        // The host never intercepts itself; it only toggles whether its parents may.
        return super.onInterceptTouchEvent(e)
    }

    private fun canChildScroll(delta: Float, orientation: Int): Boolean {
        // The sign is negated because a finger moving by +dx scrolls content toward the negative
        // direction.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            // 0 and 1 are ViewPager2's horizontal and vertical orientations; any other value
            // throws.
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }
}
