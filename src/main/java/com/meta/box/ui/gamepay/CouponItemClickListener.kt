/*
 * Handles taps in the coupon list. An eligible coupon is toggled and every other coupon is
 * deselected, then the list is redrawn. Once a coupon is selected, the coupon panel gives way to
 * the pay panel.
 */
package com.meta.box.ui.gamepay

import com.meta.box.ui.fennovio.AssistFennoVioFragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.meta.box.data.model.pay.CouponInfo
import com.meta.box.data.model.pay.PayParams
import com.meta.box.data.model.pay.PayChannelInfo

internal class CouponItemClickListener(private val payParams: PayParams, private val fragment: AssistFennoVioFragment,private val payChannelInfos: ArrayList<PayChannelInfo>?) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val coupon = adapter.getItem(position) as CouponInfo
        val currentTime = System.currentTimeMillis()
        // Taps are ignored when limitAmount exceeds pPrice, status is not 1, the coupon is not yet
        // valid, or it has expired. An endValidTime of -1 means the coupon has no end.
        if (coupon.limitAmount > payParams.pPrice || coupon.status != 1 || coupon.startValidTime > currentTime || coupon.endValidTime != -1L && coupon.endValidTime < currentTime) {
            return
        }
        // The fragment's coupon flag and icon are reset on every accepted tap, before the list is
        // rebuilt.
        fragment.couponSelected = false
        fragment.updateCouponIcon()
        val updatedList = (adapter.data as List<CouponInfo>).mapIndexed { index, item ->
            if (index == position) {
                // Tapping the selected coupon again deselects it, and the view model is still
                // called with that item.
                item.isSel = !item.isSel
                fragment.viewModel.onCouponSelected(item, payParams)
            } else {
                item.isSel = false
            }
            item
        }

        fragment.couponAdapter.setList(updatedList)

        // After a deselecting tap no coupon remains selected, so the panels are left as they are.
        if (updatedList.any { it.isSel }) {
            fragment.couponBinding?.root?.visibility = View.GONE
            val payBinding = fragment.payBinding
            if (payBinding != null) {
                payBinding.root.visibility = View.VISIBLE
            } else {
                // With no pay panel yet, the channels are built from payChannelInfos; if that list
                // is null, no pay panel is shown.
                payChannelInfos?.let { fragment.showPayChannels(payParams, it) }
            }
        }
    }
}
