package app.family.match

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * The touch listener of the family match card (FamilyMatchAdapter). It consumes no touch, so the
 * card's clicks go through.
 */
class FamilyCardTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = false
}
