/*
 * Pairs one request id with a list of coupons, each holding display text, amounts, a discount and
 * a token.
 */
package com.meta.box.data.model.pay

data class RetentionCoupon(
    val reqId: String,
    val couponList: List<Coupon>
) {
    /**
     * Unlike the outer reqId, each coupon's reqId is mutable and nullable.
     */
    data class Coupon(
        val couponName: String,
        val couponDisplayName: String,
        val couponDescribe: String,
        val couponType: Int,
        val couponAmount: Long,
        val couponLimit: Long,
        val discount: Double,
        val limitTime: Long,
        val type: String,
        val couponToken: String,
        var reqId: String?,
    )
}
