package com.meta.box.ui.fennovio

import android.view.View
import com.meta.box.data.model.pay.PayChannelInfo
import com.meta.box.data.model.pay.PayParams

/**
 * Closes the coupon panel and returns to the pay panel; the panel is built from the channels when
 * it was never shown.
 */
class CouponQuitClick(
    private val payParams: PayParams,
    private val fragment: AssistFennoVioFragment,
    private val payChannelInfos: ArrayList<PayChannelInfo>?
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.couponBinding?.root?.visibility = View.GONE
        val payBinding = fragment.payBinding
        if (payBinding != null) {
            payBinding.root.visibility = View.VISIBLE
        } else {
            payChannelInfos?.let { fragment.showPayChannels(payParams, it) }
        }
    }
}
