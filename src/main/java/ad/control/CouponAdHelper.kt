/*
 * Forwards a coupon-granted flag to the event holder of the Koin-resolved AdFreeCouponManager;
 * without a holder the call only logs.
 */
package ad.control

import adfree.coupon.AdFreeCouponManager
import logging.Logger2
import org.koin.core.context.GlobalContext

object CouponAdHelper {
    val adConfig: AdFreeCouponManager = GlobalContext.get().get()

    /**
     * 获得优惠券广告免责
     */
    fun onGivenCoupon(given: Boolean) {
        Logger2.debug("givenCoupon given$given")
        adConfig.eventHolder?.onChanged(given)
    }
}
