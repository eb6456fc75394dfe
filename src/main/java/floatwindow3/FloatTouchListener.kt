/*
 * One touch listener that kind switches between two behaviours. With kind 0, the view is an
 * EditText and payload is its float view's tag; on touch-down the float window's flags are
 * replaced and focus is requested 100 ms later. With any other kind, the touch is passed to
 * VideoBottomView.handleTouch with payload as a View.
 */
package floatwindow3

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import com.meta.android.bobtail.ui.view.VideoBottomView
import floatwindow2.FloatViewRegistry

class FloatTouchListener(val view: View, val kind: Int, val payload: Any) : View.OnTouchListener {
    override fun onTouch(target: View, event: MotionEvent): Boolean =
        when (kind) {
            0 -> {
                val editText = view as EditText
                val tag = payload as String
                if (event.action == MotionEvent.ACTION_DOWN) {
                    FloatViewRegistry.get(tag)?.let {
                        // Assigning replaces all flags, so flags such as FLAG_NOT_FOCUSABLE are
                        // dropped and the window can take focus and key input.
                        it.layoutParams().flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        it.windowManager().updateViewLayout(it.floatingView, it.layoutParams())
                    }
                    // Focus is requested on the main looper 100 ms after the layout update.
                    Handler(Looper.getMainLooper()).postDelayed({
                        editText.isFocusableInTouchMode = true
                        editText.isFocusable = true
                        editText.requestFocus()
                    }, 100)
                }
                // Returns false so the EditText still handles the touch itself.
                false
            }
            else -> {
                VideoBottomView.handleTouch(view as VideoBottomView, payload as View, target, event)
            }
        }
}
