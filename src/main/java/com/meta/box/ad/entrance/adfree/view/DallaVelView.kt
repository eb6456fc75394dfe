/*
 * Frame view that inflates the float-notice layout, adds side and top padding based on the screen
 * size, and starts its root hidden.
 */
package com.meta.box.ad.entrance.adfree.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.meta.box.ad.R

internal class DallaVelView(context: Context) : FrameLayout(context) {

    init {
        val metrics = context.resources.displayMetrics
        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels
        // In landscape the content width is 93% of the screen height, otherwise 93% of the width;
        // for example, 2000x1000 gives (2000-930)/2 = 535 px per side.
        val margin = if (screenWidth > screenHeight) {
            (screenWidth - screenHeight * 0.93).toInt() / 2
        }
        else {
            (screenWidth - screenWidth * 0.93).toInt() / 2
        }
        val view = inflate(context, R.layout.view_ad_free_float_notice_layout, this)
        val metrics2 = context.resources.displayMetrics
        // Top padding is 35 dp in pixels with rounding; for example, density 3 gives 105.5, which
        // becomes 105.
        view.setPadding(margin, 0.5f.plus(35 * metrics2.density).toInt(), margin, 0)

        val rootLayout = findViewById<View>(R.id.float_notice_root_layout)
        // INVISIBLE hides the root but keeps its layout space.
        rootLayout.visibility = View.INVISIBLE
    }
}
