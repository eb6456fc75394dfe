/*
 * Purchase parameters on BasePayParams, holding an original price, optional discount price and
 * balance.
 */
package com.meta.box.data.model.pay

/**
 * 游戏内道具购买
 */
data class QuameTiaPayParams(
    var pid: String?,
    var originPrice: Int,
    var pName: String? = "游戏道具",
    var discountPrice: Int? = null
) : BasePayParams() {
    /**
     * Discount wins when set: discountPrice 80, originPrice 100 gives 80; null discount gives 100.
     */
    val realPrice: Int
        get() = discountPrice ?: originPrice

    var discountResult: PaymentDiscountResult? = null

    // 乐币余额
    var userBalanceCount = 0L
}
