/*
 * Measures to a width equal to the status bar height, taking the full height the parent spec
 * offers, whatever its mode.
 */
package com.meta.box.ui.view

import android.content.Context
import android.view.View
import app.util6.StatusBarUtils

class StatusBarLandPlaceHolderView(context: Context) : View(context) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            StatusBarUtils.getStatusBarHeight(context),
            MeasureSpec.getSize(heightMeasureSpec)
        )
    }
}
