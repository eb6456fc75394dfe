/*
 * A frame view on the application context that inflates the ad-free coupon success layout and
 * shows the received count.
 */
package com.meta.box.ui.lecode

import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import com.meta.box.R

class GiveAdFreeView(application: Application) : FrameLayout(application) {
    init {
        inflate(application, R.layout.view_given_ad_free_coupon_success_layout, this)
    }

    fun setData(count: String) {
        // The count string is formatted into the localized template text.
        findViewById<TextView>(R.id.tv_receive_num)
            .text = context.getString(R.string.ad_free_coupon_add).format(count)
    }
}
