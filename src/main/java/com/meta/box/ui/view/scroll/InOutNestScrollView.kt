package com.meta.box.ui.view.scroll

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import app.gesture.InterceptTouchListener
import app.gesture.NestedScrollTouchHelper

/**
 * A scroll view inside a drag-in/drag-out page: at its edges the drag goes to the parent or to the
 * InterceptTouchListener, as NestedScrollTouchHelper decides.
 */
class InOutNestScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {

    val touchHelper = NestedScrollTouchHelper(this)

    fun setInterceptTouchListener(listener: InterceptTouchListener) {
        touchHelper.animationHelper = listener
    }

    /**
     * The position of the page that holds this view; 0 is the page that can be dragged out.
     */
    fun setPosition(position: Int) {
        touchHelper.touchMode = position
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        touchHelper.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
