/*
 * Turns touches on the menu into clicks. A press whose vertical travel never exceeds the system
 * touch slop counts as a click on the touched view's id, and any touch outside the window
 * dismisses the popup.
 */
package floatball3

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

class FloatBallTouchListener(
    private val owner: FloatBallMenuPopup,
) : View.OnTouchListener {

    private val touchSlop = ViewConfiguration.get(owner.activity).scaledTouchSlop

    private var downY = 0f

    private var dragging = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - downY
                // Once set, dragging stays true until ACTION_UP or ACTION_CANCEL, so moving back
                // within the slop does not restore the click.
                if (!dragging && abs(dy) > touchSlop) {
                    dragging = true
                }
            }

            MotionEvent.ACTION_UP -> {
                if (!dragging) {
                    owner.onMenuClick(v.id)
                    owner.dismiss()
                } else {
                    dragging = false
                }
            }

            MotionEvent.ACTION_OUTSIDE -> {
                owner.dismiss()
            }

            MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                }
            }
        }
        return true
    }
}
