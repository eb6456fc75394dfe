/*
 * A WebView that keeps its nearest scrollable ancestor from taking touches during a gesture, then
 * hands control back when the page hits an edge. onTouchEvent blocks parent interception on down
 * and releases it on up or cancel. onOverScrolled releases it early on a clamped scroll unless
 * handleAllEvent is set. The ancestor is found lazily and cached for one gesture.
 */
package com.meta.box.ui.view

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.webkit.WebView
import logging.Logger2

class FixedScrollWebView : WebView {

    var handleAllEvent = false
    private var cachedParent: ViewParent? = null

    constructor(context: Context) : super(context)

    companion object {
        @JvmStatic
        fun findScrollableParent(depth: Int, view: View): ViewParent? {
            // Checks at most depth + 1 ancestors (6 for depth 5) and returns the first ViewGroup
            // able to scroll 100px in any direction. A non-ViewGroup parent ends the search with
            // null.
            if (depth < 0) return null
            val parent = view.parent ?: return null
            if (parent is ViewGroup) {
                val v = parent as View
                if (!v.canScrollHorizontally(100)
                    && !v.canScrollHorizontally(-100)
                    && !v.canScrollVertically(100)
                    && !v.canScrollVertically(-100)
                ) {
                    return findScrollableParent(depth - 1, v)
                }
                return parent
            }
            return null
        }
    }

    private val viewParent: ViewParent?
        get() {
            // A null result is not remembered, so the search repeats on each access.
            if (cachedParent == null) {
                val result = findScrollableParent(5, this)
                cachedParent = result
            }
            return cachedParent
        }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        Logger2.instance.d("scrollX=$scrollX;scrollY=$scrollY;clampedX=$clampedX;clampedY=$clampedY")
        if (clampedX || clampedY) {
            if (!handleAllEvent) {
                viewParent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                viewParent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {
                viewParent?.requestDisallowInterceptTouchEvent(false)
                // Cleared so the next gesture searches again.
                cachedParent = null
            }
            MotionEvent.ACTION_CANCEL -> {
                viewParent?.requestDisallowInterceptTouchEvent(false)
                cachedParent = null
            }
            else -> {}
        }
        return super.onTouchEvent(event)
    }
}
