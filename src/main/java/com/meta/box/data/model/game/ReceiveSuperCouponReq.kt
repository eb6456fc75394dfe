/*
 * Wraps a single token string for a super coupon receive call.
 */
package com.meta.box.data.model.game

data class ReceiveSuperCouponReq(
    val token: String,
)
