package app.gesture

import android.view.MotionEvent

/**
 * Takes the drags that NestedScrollTouchHelper hands over when its scrollable view can scroll no
 * further.
 */
interface InterceptTouchListener {
    /**
     * ev is the move handed over; reset is true, with a null ev, when the view can scroll again.
     */
    fun onTouch(ev: MotionEvent?, reset: Boolean)

    /**
     * Whether an upward drag at the end of the list may be taken over.
     */
    fun canStart(): Boolean
}
