/*
 * Immutable received-coupon record: ids, goods code, status, and a validity window stored as
 * longs.
 */
package com.meta.box.data.model.pay

data class ReceivedCouponResult(
    val couponId: String,
    val endValidTime: Long,
    val goodsCode: String,
    val startValidTime: Long,
    val status: Int,
    val baseCouponId: String,
)
