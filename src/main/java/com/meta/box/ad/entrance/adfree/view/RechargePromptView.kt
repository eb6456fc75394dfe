/*
 * Frame view that inflates the recharge-prompt layout and can remove itself from its parent
 * ViewGroup, doing nothing when not attached.
 */
package com.meta.box.ad.entrance.adfree.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.meta.box.ad.R

@SuppressLint("ViewConstructor")
internal class RechargePromptView constructor(context: Context) : FrameLayout(context) {

    init {
        inflate(context, R.layout.view_recharge_prompt, this)
    }

    fun removeSelf() {
        if (parent != null) {
            (parent as ViewGroup).removeView(this)
        }
    }

}
