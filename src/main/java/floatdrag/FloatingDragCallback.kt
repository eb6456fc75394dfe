package floatdrag

import android.view.MotionEvent

/**
 * What FloatingRecordController.DragTouchListener reports of a gesture on the record ball:
 * down, a drag step (dx, dy past the touch slop), up, the end of a drag, a tap (up without a
 * drag) and a touch outside the window.
 * FloatingTouchHandler implements the drag, tap and outside steps; down and up do nothing
 * unless an implementation needs them.
 */
interface FloatingDragCallback {

    fun onDown() {}

    fun onDrag(dx: Int, dy: Int)

    fun onUp() {}

    fun onDragEnd()

    fun onTap(event: MotionEvent)

    fun onOutsideTouch()
}
