/*
 * A RelativeLayout that inflates view_mgs_input as its only child, sends clicks on its rlJalveRen
 * child to a JalveRenClickHandler built with this view, and lets callers show or hide that child.
 */
package com.meta.box.ui.mgs.input

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.meta.box.R
import com.meta.box.util.extension.setClickListener
import app.viewbinding.JalveRenBinding
import app.mgs.callback.MgsActivityCallback
import jalveren.JalveRenClickHandler

class JalveRenView(
    val app: Application,
    metaApp: Application,
    listener: MgsActivityCallback,
) : RelativeLayout(metaApp) {

    val metaApp: Context = metaApp
    val listener: MgsActivityCallback = listener

    lateinit var binding: JalveRenBinding

    init {
        // The layout is inflated without attaching it and then added by hand, so the binding is
        // made from the inflated root itself.
        binding = JalveRenBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_mgs_input, this, false).also {
                addView(it)
            }
        )
        binding.rlJalveRen.setClickListener(JalveRenClickHandler(this))
    }

    fun setInputViewVisible(visible: Boolean){
        // GONE rather than INVISIBLE, so the hidden child takes no layout space.
        binding.rlJalveRen.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
