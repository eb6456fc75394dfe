/*
 * Builds a CouponPayStubBinding on each call by inflating the pay-assist dialog layout with the
 * fragment's layoutInflater, without attaching it to any parent.
 */
package com.meta.box.ui.fennovio

import androidx.fragment.app.Fragment
import app.viewbinding.CouponPayStubBinding
import com.meta.box.R

class CouponBindingInflater(
    private val fragment: Fragment
) : () -> CouponPayStubBinding {

    override fun invoke(): CouponPayStubBinding {
        val layoutInflater = fragment.layoutInflater
        return CouponPayStubBinding.bind(
            layoutInflater.inflate(R.layout.fragment_game_pay_assist_dialog, null, false)
        )
    }
}
