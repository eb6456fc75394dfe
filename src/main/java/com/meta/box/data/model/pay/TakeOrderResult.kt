/*
 * Describes the details returned for a placed order; text fields and sub-orders default to null.
 */
package com.meta.box.data.model.pay

/**
 * Count defaults to one and amounts to zero; the expiry duration is kept as text, not a number.
 */
data class TakeOrderResult(
    /** 支付订单号 */
    var orderCode: String? = null,
    /** 过期时长 */
    var expirePayDuration: String? = null,
    /** 优惠金额 */
    var couponAmount: Int = 0,
    /** 支付价格 */
    var payAmount: Int = 0,
    /** 产品ID */
    var productCode: String? = null,
    /** 产品名 */
    var productName: String? = null,
    /** 数量 */
    var count: Int = 1,

    val subOrders: List<SubOrder>? = null,

    val sceneCode: String? = null
)
