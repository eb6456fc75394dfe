package com.meta.box.ui.fennovio

import com.meta.box.data.model.pay.CouponInfo

/**
 * Applies the coupon picked on the coupon page to the main pay page: the discount and coupon ids
 * go into the pay params, then the coupon label and the prices are redrawn.
 */
class CouponPageCallback(private val page: MainPayPage) : coupon.CouponSelectListener {

    override fun onCouponSelected(
        couponUnused: Boolean,
        checkedCoupon: CouponInfo?,
        coupons: ArrayList<CouponInfo>?,
        usableCoupons: ArrayList<CouponInfo>?,
        tipText: String?
    ) {
        val presenter = page.presenter
        val params = presenter?.payParams
        if (params != null) {
            // Type 1 deducts a fixed amount, type 2 a discount of the price; anything else, or no
            // coupon, leaves no discount.
            params.preferentialPrice = when (checkedCoupon?.couponType) {
                1 -> checkedCoupon.deductionAmount.toFloat()
                2 -> params.getDiscountPrice(checkedCoupon, params)
                else -> 0f
            }
            params.baseCouponId = checkedCoupon?.baseCouponId
            params.voucherId = checkedCoupon?.couponId
            params.reqId = checkedCoupon?.reqId
        }
        presenter?.receivedCoupons = coupons
        presenter?.unreceivedCoupons?.removeAll { it.code == null }
        page.isUnUse = couponUnused
        page.showCouponDialog(
            checkedCoupon,
            tipText,
            presenter?.gameInfo,
            coupons?.size ?: 0,
            presenter?.unreceivedCoupons?.size ?: 0
        )
        if (presenter != null) {
            page.refreshPayParams(params)
        }
    }
}
