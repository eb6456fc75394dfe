package app.dialog2

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.meta.box.R
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.dialog.RecommendInAppCouponDialog
import com.meta.box.util.extension.launchIn
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class CouponReceiveListener(
    private val couponListAdapter: RecommendCouponAdapter,
    private val dialog: RecommendInAppCouponDialog
) : c4.a_2 {

    override fun a(
        adapter: z3.h_2<*, *>,
        view: View,
        position: Int
    ) {
        // Only the receive button inside a row starts a claim; other child clicks are ignored.
        if (view.id != R.id.tv_coupon_receive) {
            return
        }
        val coupon = couponListAdapter.getItem(position)
        // The tracking extra carries category 9986 and the clicked position.
        val extra = ResIdBean()
            .setCategoryID(9986)
            .setParam1(position)

        // The clicked coupon is tracked with 1, every other coupon with 2
        for (item in couponListAdapter.e_4) {
            dialog.trackCouponEvent(item, if (item == coupon) 1 else 2)
        }
        dialog.getBinding2().lvLoadingView
            .setVisibilityAnimatedPartial(isVisible = true)
        // A null couponToken is sent as an empty string.
        dialog.viewModel.value
            .repository.receiveCoupon(coupon.couponToken.orEmpty()).launchIn(
                dialog.viewLifecycleOwner.lifecycleScope,
                RecommendCouponCollector(dialog, coupon, extra)
            )
    }
}
