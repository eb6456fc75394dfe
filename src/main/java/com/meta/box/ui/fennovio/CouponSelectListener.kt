/*
 * Handles taps on coupon list items. A tap is ignored unless the coupon is usable now: its
 * limitAmount fits payParams.pPrice, its status is 1, and the current time lies within its
 * validity window, where an endValidTime of -1 means no end. An eligible tap resets the fragment's
 * coupon checkbox, toggles the tapped coupon, deselects every other coupon and reports the coupon
 * to onCouponSelected. When the tapped coupon ends up selected, the listener hides the coupon
 * panel and shows the pay panel, creating it if needed.
 */
package com.meta.box.ui.fennovio

import android.view.View
import com.meta.box.data.model.pay.CouponInfo
import com.meta.box.data.model.pay.PayParams
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class CouponSelectListener(
    private val payParams: PayParams,
    private val fragment: AssistFennoVioPurchaseFragment
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.getItem(position) as CouponInfo
        val currentTime = System.currentTimeMillis()
        if (data.limitAmount <= payParams.pPrice
            && data.status == 1
            && data.startValidTime <= currentTime
            && (data.endValidTime == -1L || data.endValidTime >= currentTime)
        ) {
            fragment.couponSelected = false
            fragment.updateCouponCheckbox()
            var hasChanged = false
            @Suppress("UNCHECKED_CAST")
            val newList = (adapter.data as ArrayList<CouponInfo>).mapIndexed { index, info ->
                if (index == position) {
                    info.isSel = !info.isSel
                    fragment.getPayViewModel().onCouponSelected(info, payParams)
                    hasChanged = info.isSel
                } else {
                    info.isSel = false
                }
                info
            }
            fragment.adapterCoupon.setList(newList)
            if (hasChanged) {
                fragment.couponBinding.root.visibility = View.GONE
                val payBinding = fragment.payBinding
                if (payBinding != null) {
                    payBinding.root.visibility = View.VISIBLE
                } else {
                    fragment.showPayPanel(payParams)
                }
            }
        }
    }
}
