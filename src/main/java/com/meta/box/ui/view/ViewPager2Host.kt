/*
 * Hosts a ViewPager2 and settles, once per gesture, whether ancestors may take its touch stream.
 * After inflation it keeps the first ViewPager2 child. dispatchTouchEvent forwards down, up and
 * cancel to an optional listener. onInterceptTouchEvent records the down point and, at the first
 * move past touch slop, asks ancestors not to intercept only when the pager can still page in the
 * drag direction. All of this needs the pager to have an adapter; the slop check also needs user
 * input enabled and more than one item.
 */
package com.meta.box.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.meta.box.ui.view.ViewPager2Host.TouchEventListener
import kotlin.math.abs

class ViewPager2Host(context: Context,
                     attrs: AttributeSet?) :
    AllowStateLossFrameLayout(context, attrs, 0) {

    /**
     * Only one listener is kept; setting another replaces it.
     */
    private var listener: TouchEventListener? = null
    fun setOnEventListener(onEventListener: TouchEventListener) {
        listener = onEventListener
    }

    interface TouchEventListener {
        fun onEvent(event: MotionEvent?,
                    pager: ViewPager2,
                    adapter: RecyclerView.Adapter<*>)
    }

    private var downX = 0
    private var downY = 0
    private var intercepting = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var pager: ViewPager2? = null

    /**
     * onFinishInflate runs only after XML inflation, so the pager must be an XML child. The first
     * ViewPager2 found wins, and finding none throws.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child is ViewPager2) {
                pager = child
                break
            }
        }
        if (pager == null) {
            throw IllegalStateException("The root child of ViewPager2Container must contains a ViewPager2")
        }
    }

    /**
     * Runs before interception, so the listener sees every down, up and cancel that reaches this
     * host while the pager and its adapter are set.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        pager?.let { v ->
            v.adapter?.let { a ->
                when (ev?.action) {
                    MotionEvent.ACTION_DOWN,
                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_UP -> {
                        listener?.onEvent(ev, v, a)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        pager?.let { v ->
            v.adapter?.let { a ->
                if (v.isUserInputEnabled && a.itemCount > 1) {
                    when (ev.action) {
                        // A new gesture resets the decision flag and the origin used for the slop
                        // and direction checks.
                        MotionEvent.ACTION_DOWN -> {
                            intercepting = false
                            downX = ev.x.toInt()
                            downY = ev.y.toInt()
                            // 允许父容器拦截
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // The decision is made once per gesture, on the first move past the
                            // touch slop. On a tie, the pager's own axis counts as dominant.
                            if (!intercepting) {
                                val x = ev.x.toInt()
                                val y = ev.y.toInt()
                                val xDiff: Int = abs(x - downX)
                                val yDiff: Int = abs(y - downY)
                                if (xDiff < touchSlop && yDiff < touchSlop) {
                                    return super.onInterceptTouchEvent(ev)
                                }
                                intercepting = true
                                // Horizontal example: on item 0, a rightward drag (x - downX = 30)
                                // gives false, so ancestors may take it; on item 2 of 5, a
                                // leftward drag of 30 gives true and they are blocked. Vertical
                                // pagers apply the same rule on y.
                                val canScroll = if (v.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                                    if (xDiff >= yDiff) {
                                        val currentItem = v.currentItem
                                        val itemCount = a.itemCount
                                        !(
                                                (currentItem == 0 && x - downX >= 0) ||
                                                        (currentItem == itemCount - 1 && x - downX <= 0)
                                                )
                                    } else {
                                        false
                                    }
                                } else {
                                    if (yDiff >= xDiff) {
                                        val currentItem = v.currentItem
                                        val itemCount = a.itemCount
                                        !(
                                                (currentItem == 0 && y - downY >= 0) ||
                                                        (currentItem == itemCount - 1 && y - downY <= 0)
                                                )
                                    } else {
                                        false
                                    }
                                }
                                // true asks every ancestor up the chain not to intercept for the
                                // rest of this gesture.
                                parent.requestDisallowInterceptTouchEvent(canScroll)
                            }
                        }
                        // Up and cancel release the parent lock; intercepting itself is reset only
                        // at the next down.
                        MotionEvent.ACTION_CANCEL,
                        MotionEvent.ACTION_UP -> {
                            // 允许父容器拦截
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }

        return super.onInterceptTouchEvent(ev)
    }
}
