package com.meta.box.data.model.pay

/**
 * 微信支付下单参数
 */
data class WxPayInfoBean(
    var prepayId: String? = null,
    var signType: String? = null,
    var sign: String? = null,
    var timestamp: String? = null,
    var packageStr: String? = null,
    var nonceStr: String? = null,
    var payUrl: String? = null,
    var refer: String? = null,
)
