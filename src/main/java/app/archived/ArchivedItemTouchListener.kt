package app.archived

import android.view.MotionEvent
import android.view.View

/**
 * Touch listener set on each archived row's root, as ArchivedMainAdapter does with its lambda:
 * returning false leaves touch events on the row to its click handling.
 */
class ArchivedItemTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = false
}
