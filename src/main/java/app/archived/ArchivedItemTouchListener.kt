package app.archived

import android.view.MotionEvent
import android.view.View

/**
 * Touch listener set on each archived row's root, as ArchivedMainAdapter does with its lambda:
 * returning true consumes every touch event on the row.
 */
class ArchivedItemTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
}
