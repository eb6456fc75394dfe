package app.popup

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * The touch listener of the group photo card (GroupPhotoAdapter). It consumes no touch, so the
 * card's clicks go through.
 */
class PhotoTouchListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = false
}
