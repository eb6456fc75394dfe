/*
 * Click handler that closes the coupon panel and returns to the pay panel. It reuses the existing
 * pay binding when there is one, or builds the panel with showPayPanel from the stored payParams.
 */
package com.meta.box.ui.gamepay

import android.view.View
import com.meta.box.data.model.pay.PayParams
import com.meta.box.ui.fennovio.AssistFennoVioPurchaseFragment

internal class CouponPanelHideAction(
    private val payParams: PayParams,
    private val fragment: AssistFennoVioPurchaseFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.couponBinding.root.visibility = View.GONE
        val payPanel = fragment.payBinding
        if (payPanel != null) {
            payPanel.root.visibility = View.VISIBLE
        } else {
            fragment.showPayPanel(payParams)
        }
    }
}
