/*
 * Handles the result of claiming a retention coupon. Success with a coupon id stores the coupon's
 * reqId, reloads the coupon list and reports RETENTION_COUPON_APPLIED. Failure dismisses the page.
 */
package com.meta.box.ui.gamepay

import app.analytics.EventCatalog
import com.meta.box.data.model.pay.RetentionCoupon
import com.meta.box.ui.fennovio.MainPayPage

class RetentionCouponResultAction(
    private val fragment: MainPayPage,
    private val coupon: RetentionCoupon.Coupon,
    private val retentionCoupon: RetentionCoupon
) : (Boolean, String?) -> Unit {

    override fun invoke(success: Boolean, couponId: String?) {
        if (success) {
            // On success with a null id, nothing happens and the page stays open.
            if (couponId != null) {
                fragment.presenter?.payParams?.reqId = coupon.reqId
                fragment.presenter?.refreshCouponList(false)
                // The event carries the outer retentionCoupon's reqId, while payParams receives
                // the inner coupon's reqId.
                fragment.reportPayEvent(
                    fragment.presenter?.payParams,
                    retentionCoupon.reqId,
                    EventCatalog.RETENTION_COUPON_APPLIED
                )
            }
        }else{
            fragment.dismiss()
        }
    }
}
