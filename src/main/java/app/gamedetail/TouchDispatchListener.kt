/*
 * A target whose class does not match its type throws ClassCastException on the first touch; the
 * listener keeps no state between events.
 */
package app.gamedetail

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.meta.box.ui.friend.conversation.ConversationFragment

// Type 0 forwards touches to a GestureDetector; any other type handles touches of a ConversationFragment.
class TouchDispatchListener(val target: Any, val type: Int) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (type) {
            0 -> {
                val detector = target as GestureDetector
                return detector.onTouchEvent(event)
            }
            else -> {
                val fragment = target as ConversationFragment
                // Rows minus headers and footers: 2 with 1 header and 1 footer is 0, so dragging
                // an empty list loads messages and consumes the move.
                if (event.action == MotionEvent.ACTION_MOVE &&
                    fragment.binding.rcList.count - fragment.binding.rcList.headerViewsCount -
                    fragment.binding.rcList.footerViewsCount == 0
                ) {
                    fragment.loadMessages(fragment.conversationType, fragment.targetId ?: "", 1, null, null)
                    return true
                }
                // A press closes the extension panel and keyboard but returns false, so the list
                // still gets the touch.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    val extension = fragment.binding.rongExtension
                    extension.panel?.view?.visibility = View.GONE
                    extension.collapseExtension()
                    extension.hideInputKeyboard()
                }
                return false
            }
        }
    }
}
