/*
 * Mutable coupon result in which only giveNum may be null.
 */
package com.meta.box.data.model.lecode

data class LePwdCodeCouponResultData(
    var giveNum: Int?,
    var validityHours: Int,
    var biz: String,
)
