/*
 * Frame view that inflates the guide-recharge layout from an Application context and can detach
 * itself.
 */
package com.meta.box.ad.entrance.adfree.view

import android.annotation.SuppressLint
import android.app.Application
import android.view.ViewGroup
import android.widget.FrameLayout
import com.meta.box.ad.R

@SuppressLint("ViewConstructor")
internal class AdFreeCouponGivenView constructor(application: Application) : FrameLayout(application) {

    init {
        inflate(application, R.layout.dialog_guide_recharge, this)
    }

    fun removeSelf() {
        // Does nothing when unattached; otherwise it casts the parent to ViewGroup and removes
        // this view.
        if (parent != null) {
            (parent as ViewGroup).removeView(this)
        }
    }

}
