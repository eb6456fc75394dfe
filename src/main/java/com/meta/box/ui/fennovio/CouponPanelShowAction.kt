/*
 * Click handler that switches the dialog to its coupon panel. It hides the pay and exit panels,
 * inflates the coupon stub the first time, then shows the panel and refreshes it from the view
 * model's coupon list. The fragment's couponBinding and couponAdapter are shared state: they are
 * set here once and reused on later clicks.
 */
package com.meta.box.ui.fennovio

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.viewbinding.CouponListBinding
import coupon2.CouponAdapter
import com.meta.box.ui.gamepay.CouponItemClickListener
import com.meta.box.data.model.pay.PayChannelInfo
import com.meta.box.data.model.pay.PayParams
import com.meta.box.util.extension.setClickListener

class CouponPanelShowAction(
    private val payParams: PayParams,
    private val fragment: AssistFennoVioFragment,
    private val payChannelInfos: ArrayList<PayChannelInfo>?
) : (View) -> Unit {

    override fun invoke(view: View) {
        EventTracker.trackEvent(EventCatalog.COUPON_PANEL_SHOW)
        val payBinding = fragment.payBinding
        if (payBinding != null) {
            payBinding.root.visibility = View.GONE
        }
        if (fragment.exitBinding != null) {
            fragment.exitBinding!!.root.visibility = View.GONE
        }
        // A ViewStub can be inflated only once, so the quit, refresh and unselect listeners and
        // the adapter are wired only on the first show. Later shows reuse the stored binding.
        if (fragment.couponBinding == null) {
            fragment.couponBinding = fragment.binding.couponPayStub.inflate().let { CouponListBinding.bind(it) }
            with(fragment.couponBinding!!) {
                this.imgCouponQuit.setClickListener(CouponQuitClick(payParams, fragment, payChannelInfos))
                this.imgCouponRefresh.setClickListener(CouponRefreshClick(fragment, payParams))
                this.imgCouponUnsel.setClickListener(CouponUnselectPanelClick(payParams, fragment, payChannelInfos))
                // The adapter gets the application and the order price pPrice. Item clicks go to
                // CouponItemClickListener with the same pay context.
                fragment.couponAdapter = CouponAdapter(
                    fragment.requireActivity().application,
                    payParams.pPrice
                )
                ryCoupon.layoutManager = LinearLayoutManager(fragment.requireContext())
                this.ryCoupon.adapter = fragment.couponAdapter
                fragment.couponAdapter.setOnItemClickListener(
                    CouponItemClickListener(payParams, fragment, payChannelInfos))
            }
        }
        fragment.couponBinding!!.root.visibility = View.VISIBLE
        fragment.updateCouponIcon()
        // The same current list value, which may be null, feeds both the adapter and
        // updateCouponList. The tracking event below counts a null list as 0 coupons.
        fragment.couponAdapter.setList(fragment.viewModel.couponList.value)
        fragment.updateCouponList(fragment.viewModel.couponList.value)
        EventTracker.trackWithMap(
            EventCatalog.COUPON_LIST_SHOW,
            mapOf(Pair("coupon_num", fragment.viewModel.couponList.value?.size ?: 0))
        )
    }
}
