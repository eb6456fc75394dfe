/*
 * Mutable holder for a payment order response: order, app and merchant identifiers, a QR payment
 * link, a payment info object for each channel, amount, scene and sub-orders, all nullable.
 */
package com.meta.box.data.model.pay

data class PayResultEntity(
    var orderCode: String? = null,
    var channel: String? = null,
    var appid: String? = null, // 应用ID
    var merchantId: String? = null, // 商户号
    var qrCodeUrl: String? = null, // 支付地址链接
    var qqPayInfo: QqPayInfoBean? = null,
    var wxPayInfo: WxPayInfoBean? = null,
    var aliPayInfo: AliPayInfoBean? = null,
    var payType: Int? = null,
    var payAmount: Int? = null,
    var mobilePhone: String? = null,
    var sceneCode: String? = null,
    var subOrders: List<SubOrder>? = null,
)
