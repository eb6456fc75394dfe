/*
 * Mutable pay parameters for version 2 agent pay, carrying game-side order data, SDK identity and
 * an optional discount. Price and count default to zero, and every other field defaults to null.
 */
package com.meta.box.data.model.pay

data class AgentPayV2Params(
    var price: Int = 0,
    var cpOrderId: String? = null, // 游戏方订单号
    var productName: String? = null,
    var productCode: String? = null,
    var cpExtra: String? = null, // 游戏方自定义字段
    var count: Int = 0,
    var apiKey: String? = null,
    var sdkVersion: String? = null,
    var packageName: String? = null,
    var source: String? = null,
    var paymentDiscount: PaymentDiscountResult? = null
) : BasePayParams()
