package coupon

import com.meta.box.data.model.pay.CouponInfo

/**
 * What the coupon page hands back to the pay page that opened it.
 */
interface CouponSelectListener {
    /**
     * @param couponUnused true when the user chose to pay without a coupon
     * @param checkedCoupon the chosen coupon, null when none
     * @param coupons the received coupons
     * @param usableCoupons the received coupons usable for this price
     * @param tipText the coupon label for the pay page
     */
    fun onCouponSelected(
        couponUnused: Boolean,
        checkedCoupon: CouponInfo?,
        coupons: ArrayList<CouponInfo>?,
        usableCoupons: ArrayList<CouponInfo>?,
        tipText: String?
    )
}
