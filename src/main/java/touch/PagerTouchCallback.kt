package touch

import android.view.MotionEvent

/**
 * Touch hooks a detail page's pager hands to its items: whether the page intercepts touches, and
 * each touch with whether a child is scrolling.
 */
interface PagerTouchCallback {
    fun isInterceptTouch(): Boolean

    fun onTouch(event: MotionEvent?, isChildScrolling: Boolean)
}
