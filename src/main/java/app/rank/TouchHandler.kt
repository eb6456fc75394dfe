package app.rank

import android.view.MotionEvent
import android.view.View
import com.meta.box.ui.view.DragViewLayout

// Shared touch listener: kind 0 marks a touched tab, any other kind forwards to a DragViewLayout.
class TouchHandler(
    val target: Any,
    val kind: Int
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val f = target as TopTabFragment
                // The flag is set before selection reaches the page callback.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    f.tabClicked = true
                }
                // Returning false lets the tab still handle the click.
                return false
            }
            else -> {
                val dv = target as DragViewLayout
                return dv.handleTouch(view, event)
            }
        }
    }
}
