/*
 * A ScrollView that, when the focusAt attribute names a descendant, scrolls toward that view
 * instead of whichever descendant asked to be shown. Without the attribute, children, or a
 * matching view, it behaves as a plain ScrollView.
 */
package com.meta.box.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import com.meta.box.R

class FocusableScrollView : ScrollView {

    private val focusViewId: Int

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val ty = context.obtainStyledAttributes(attrs, R.styleable.FocusableScrollView)
        focusViewId = ty.getResourceId(R.styleable.FocusableScrollView_focusAt, -1)
        ty.recycle()
    }

    override fun computeScrollDeltaToGetChildRectOnScreen(descendantRect: Rect): Int {
        if (focusViewId == -1 || childCount <= 0) {
            return super.computeScrollDeltaToGetChildRectOnScreen(descendantRect)
        }
        val focusChild = findViewById<View>(focusViewId)
        val topChild = getChildAt(0)
        if (focusChild == null) return super.computeScrollDeltaToGetChildRectOnScreen(descendantRect)
        return if (focusChild == topChild) {
            // When the focus view is the top child itself, its bottom edge is returned directly as
            // the scroll delta.
            topChild.bottom
        } else {
            // Use the focus view's drawing rect, mapped into this view's coordinates
            focusChild.getDrawingRect(descendantRect)
            // descendantRect belongs to the caller, so getDrawingRect above replaces its contents
            // rather than working on a copy.
            offsetDescendantRectToMyCoords(focusChild, descendantRect)
            super.computeScrollDeltaToGetChildRectOnScreen(descendantRect)
        }
    }

}
