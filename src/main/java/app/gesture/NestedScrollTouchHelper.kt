/*
 * Decides, per touch event, whether a vertically scrollable ViewGroup keeps the gesture or lets
 * its parent intercept it, and forwards some moves to an optional InterceptTouchListener. A down
 * claims the gesture. Each move of more than 8 px since the last handled point checks whether the
 * view can still scroll the way the finger pulls its content. Up, cancel and pointer-up release
 * the gesture to the parent.
 */
package app.gesture

import android.view.MotionEvent
import android.view.ViewGroup
import kotlin.math.sign

class NestedScrollTouchHelper(val viewGroup: ViewGroup) {
    private var lastTouchY = 0f
    var animationHelper: InterceptTouchListener? = null
    var touchMode = TOUCH_MODE_IDLE
    fun onTouchEvent(ev: MotionEvent) {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = ev.y
                viewGroup.parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                ev.y.also {
                    val dy = it - lastTouchY
                    // Moves of 8 px or less leave lastTouchY unchanged, so they add up. Starting
                    // from 100, a move to 105 is ignored, and a move to 110 gives dy 10 and resets
                    // lastTouchY to 110.
                    if(dy > 8f) {
                        lastTouchY = it
                        // When the finger moves down, sign(dy) is 1, so this is true when the view
                        // cannot scroll up any further.
                        val isTopOfScrollable =
                            !viewGroup.canScrollVertically(-sign(dy).toInt())
                        if(isTopOfScrollable) {
                            // Only when touchMode equals TOUCH_MODE_DOWN does the helper keep the
                            // gesture and pass it to animationHelper; otherwise the parent may
                            // take over.
                            if(touchMode != TOUCH_MODE_DOWN) {
                                viewGroup.parent.requestDisallowInterceptTouchEvent(false)
                            } else {
                                animationHelper?.onTouch(ev, false)
                                viewGroup.parent.requestDisallowInterceptTouchEvent(true)
                            }
                        } else{
                            if(touchMode !=TOUCH_MODE_DOWN) {
                                viewGroup.parent.requestDisallowInterceptTouchEvent(true)
                            } else {
                                animationHelper?.onTouch(null, true)
                                viewGroup.parent.requestDisallowInterceptTouchEvent(true)
                            }
                        }
                    } else if(dy< -8f) {
                        lastTouchY= it
                        // When the finger moves up, sign(dy) is -1, so this is true when the view
                        // cannot scroll down any further.
                        val isTopOfScrollable = !viewGroup.canScrollVertically(-sign(dy).toInt())
                        if (isTopOfScrollable) {
                            // At that edge the gesture stays here only if animationHelper reports
                            // that it can start; with no helper set, the parent may intercept.
                            if(animationHelper?.canStart() == true) {
                                animationHelper?.onTouch(ev, false)
                                viewGroup.parent.requestDisallowInterceptTouchEvent(true)

                            } else {
                                viewGroup.parent.requestDisallowInterceptTouchEvent(false)
                            }
                        } else {
                            viewGroup.parent.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                    return
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
                viewGroup.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return
    }
    companion object {
        private const val TOUCH_MODE_IDLE = -1
        private const val TOUCH_MODE_DOWN = 0
    }
}
