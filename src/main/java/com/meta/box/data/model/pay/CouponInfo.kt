/*
 * Data class for one coupon: amounts, discount, validity window, status, weight and condition
 * list, plus mutable isSel and isRecommend flags.
 */
package com.meta.box.data.model.pay

/**
 * reqId has no default, so every caller must pass it, even as null.
 */
data class CouponInfo(
    var isSel: Boolean = false,
    var couponId: String,
    val couponType: Int,
    val deductionAmount: Int,
    val discount: Float,
    val displayName: String,
    var endValidTime: Long,
    val limitAmount: Int,
    var startValidTime: Long,
    var status: Int,
    val weight: Int,
    var baseCouponId: String,
    var conditionList: ArrayList<Int>,
    val extra: String,
    var code: String? = null,
    var verificationBizCode: String? = null,

    var validDurationType: Int? = null,
    var validDuration: Long = 0L,

    var reqId: String?,
    var isRecommend: Boolean = false
)
