package com.meta.box.ui.fennovio

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.pay.CouponInfo
import com.meta.box.data.model.pay.PayChannelInfo
import com.meta.box.data.model.pay.PayParams

/**
 * Pays without a coupon: every coupon is unselected, the view model gets no coupon and the pay
 * panel returns.
 */
class CouponUnselectPanelClick(
    private val payParams: PayParams,
    private val fragment: AssistFennoVioFragment,
    private val payChannelInfos: ArrayList<PayChannelInfo>?
) : (View) -> Unit {

    override fun invoke(view: View) {
        EventTracker.trackEvent(EventCatalog.COUPON_UNSELECT_CLICK)
        fragment.couponSelected = true
        fragment.updateCouponIcon()
        // With no coupons, only the icon update above happens.
        val adapterData = fragment.couponAdapter.data
        if (adapterData.isNotEmpty()) {
            val copy = ArrayList<CouponInfo>(adapterData.size).apply {
                adapterData.forEach {
                    it.isSel = false
                    add(it)
                }
            }
            fragment.couponAdapter.setList(copy)
            fragment.viewModel.onCouponSelected(null, payParams)
            fragment.couponBinding?.root?.visibility = View.GONE
            val payBinding = fragment.payBinding
            if (payBinding != null) {
                payBinding.root.visibility = View.VISIBLE
            } else {
                payChannelInfos?.let { fragment.showPayChannels(payParams, it) }
            }
        }
    }
}
