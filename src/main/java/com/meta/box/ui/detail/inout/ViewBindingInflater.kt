/*
 * Inflates and binds the detail layout, creating a new view tree on every call; with a null root,
 * the root's layout params are dropped.
 */
package com.meta.box.ui.detail.inout

import androidx.fragment.app.Fragment
import com.meta.box.R
import app.viewbinding.GameDetailBinding6 as FragmentGameDetailInOutBinding

internal class ViewBindingInflater(
    private val fragment: Fragment
) : () -> FragmentGameDetailInOutBinding {
    override fun invoke(): FragmentGameDetailInOutBinding {
        return FragmentGameDetailInOutBinding.bind(
            fragment.layoutInflater
                .inflate(R.layout.fragment_game_detail_in_out, null, false)
        )
    }
}
