/*
 * Splits coupons into nullable unreceived and received lists, with a mutable reqId.
 */
package com.meta.box.data.model.pay

data class CouponResult(
    val unReceivedList: ArrayList<CouponInfo>?,
    val receivedList: ArrayList<CouponInfo>?,
    var reqId: String?,
)
