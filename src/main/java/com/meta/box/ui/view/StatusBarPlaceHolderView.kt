/*
 * Measures to the full offered width, whatever the spec mode, and to a height equal to the status
 * bar height, so it reserves that space.
 */
package com.meta.box.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.util6.StatusBarUtils

class StatusBarPlaceHolderView(
    context: Context, attrs: AttributeSet?
) : View(context, attrs, 0) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(context)
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), statusBarHeight)
    }
}
