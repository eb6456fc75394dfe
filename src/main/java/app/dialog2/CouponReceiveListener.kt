/*
 * Handles taps on a coupon row's receive button. It records a tracking action for every listed
 * coupon and shows the dialog's loading view. It then starts a receive request whose results go to
 * a RecommendCouponCollector bound to the dialog's view lifecycle.
 */
package app.dialog2

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.meta.box.R
import com.meta.box.data.model.coupon.CouponItem
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.dialog.RecommendInAppCouponDialog
import com.meta.box.util.extension.collectIn
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class CouponReceiveListener(
    private val couponListAdapter: RecommendCouponAdapter,
    private val dialog: RecommendInAppCouponDialog
) : com.chad.library.adapter.base.listener.OnItemChildClickListener {

    override fun onItemChildClick(
        adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Clicks on any other child view of the row are ignored.
        if (view.id != R.id.tv_coupon_receive) {
            return
        }
        // The cast requires every adapter item to be a CouponItem; any other item type throws
        // ClassCastException.
        val coupon = couponListAdapter.getItem(position) as CouponItem
        val extra = ResIdBean()
            .setCategoryID(9986)
            .setParam1(position)

        // The clicked coupon is tracked with 1, every other coupon with 2
        for (item in couponListAdapter.data) {
            dialog.trackCouponItemAction(item as CouponItem, if (item == coupon) 1 else 2)
        }
        dialog.binding.lvLoadingView
            .setVisibilityAnimatedPartial(visible = true)
        // Collection runs in the view lifecycle scope, so it stops when the dialog's view is
        // destroyed; a null couponToken is sent as an empty string.
        dialog.viewModel
            .repository.receiveCoupon(coupon.couponToken.orEmpty()).collectIn(
                dialog.viewLifecycleOwner.lifecycleScope,
                RecommendCouponCollector(dialog, coupon, extra)
            )
    }
}
