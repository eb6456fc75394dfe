/*
 * A ViewPager whose swiping can be switched off with canScroll, and whose setCurrentItem(int)
 * animates only when smoothScroll is set.
 */
package com.meta.box.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CommonViewPager : ViewPager {

    var canScroll: Boolean = true
    var smoothScroll: Boolean = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            // Any throwable from ViewPager's touch handling is swallowed, and the event is
            // reported as not handled.
            return canScroll && super.onInterceptTouchEvent(ev)
        } catch (e: Throwable) {
            Result.failure<Any?>(e)
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return try {
            canScroll && super.onTouchEvent(ev)
        } catch (e: Throwable) {
            Result.failure<Any?>(e)
            false
        }
    }

    constructor(context: Context, set: AttributeSet?) : super(context, set)

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, smoothScroll)
    }
}
