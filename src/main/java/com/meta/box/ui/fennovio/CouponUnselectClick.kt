/*
 * Click handler that clears the coupon choice. It sets couponSelected, clears isSel on every
 * adapter item, tells the pay view model that no coupon is chosen, and swaps the coupon panel for
 * the pay panel.
 */
package com.meta.box.ui.fennovio

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.pay.CouponInfo
import com.meta.box.data.model.pay.PayParams

class CouponUnselectClick(
    private val payParams: PayParams,
    private val dialog: AssistFennoVioPurchaseFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        EventTracker.trackEvent(EventCatalog.COUPON_UNSELECT_CLICK)
        dialog.couponSelected = true
        dialog.updateCouponCheckbox()

        // When the adapter holds no items, only the event and the checkbox update run, and the
        // panels stay as they are.
        if (!dialog.adapterCoupon.data.isNullOrEmpty()) {
            val adapterData = dialog.adapterCoupon.data
            val copy = ArrayList<CouponInfo>(adapterData.size).apply {
                adapterData.forEach {
                    it.isSel = false
                    add(it)
                }
            }
            dialog.adapterCoupon.setList(copy)
            dialog.getPayViewModel().onCouponSelected(null, payParams)
            dialog.couponBinding.root.visibility = View.GONE
            val payBinding = dialog.payBinding
            // The existing pay panel is shown again if it was already created; otherwise the work
            // is handed to showPayPanel.
            if (payBinding != null) {
                payBinding.root.visibility = View.VISIBLE
            } else {
                dialog.showPayPanel(payParams)
            }
        }
    }
}
