package com.meta.box.ui.view.richeditor.utils

import android.view.View

/**
 * Lays out views that are not attached, so that they can be drawn into bitmaps.
 */
object ViewUtil {

    /**
     * Measures the view exactly at width x height pixels and lays it out at the origin.
     */
    @JvmStatic
    fun layoutView(view: View, width: Int, height: Int) {
        view.layout(0, 0, width, height)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        view.measure(widthSpec, heightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
