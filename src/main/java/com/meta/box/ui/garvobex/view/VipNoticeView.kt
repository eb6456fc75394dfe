/*
 * Hosts an initially invisible notice layout with side padding sized from the screen, plus 35dp of
 * top padding.
 */
package com.meta.box.ui.garvobex.view

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import com.meta.box.R

class VipNoticeView(application: Application) : FrameLayout(application) {
    companion object {
        val defaultCode = 0
    }

    init {
        val mScreenX: Int
        val mScreenY: Int
        val displayMetrics = application.resources.displayMetrics
        mScreenX = displayMetrics.widthPixels
        mScreenY = displayMetrics.heightPixels
        // Landscape screens subtract 93% of the height from the width, while portrait screens keep
        // 7% of the width. At 2400x1080 the gap is 1395, so each side gets 697. At 1080x2400 the
        // gap is 75, so each side gets 37.
        val allGapWidth = (if (mScreenX > mScreenY) mScreenX - mScreenY * 0.93 else mScreenX.toDouble() - mScreenX.toDouble() * 0.93).toInt()
        val leftAndRightMargin = allGapWidth / 2
        inflate(application, R.layout.view_vip_float_notice_layout, this)
        // 35dp top padding
        setPadding(leftAndRightMargin, (application.resources.displayMetrics.density * 35.0f + 0.5f).toInt(), leftAndRightMargin, 0)
        // The notice root starts invisible but still takes up layout space.
        findViewById<View>(R.id.float_notice_root_layout).visibility = View.INVISIBLE
    }

}
