package com.meta.box.ui.view.scroll

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.gesture.InterceptTouchListener
import app.gesture.NestedScrollTouchHelper

/**
 * A list inside a drag-in/drag-out page: at its edges the drag goes to the parent or to the
 * InterceptTouchListener, as NestedScrollTouchHelper decides.
 */
class InOutRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    val nestedScrollTouchHelper = NestedScrollTouchHelper(this)

    fun setInterceptTouchListener(listener: InterceptTouchListener) {
        nestedScrollTouchHelper.animationHelper = listener
    }

    /**
     * The position of the page that holds this list; 0 is the page that can be dragged out.
     */
    fun setPosition(position: Int) {
        nestedScrollTouchHelper.touchMode = position
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        nestedScrollTouchHelper.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
