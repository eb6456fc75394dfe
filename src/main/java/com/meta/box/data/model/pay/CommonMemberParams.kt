/*
 * Holds the mutable parameters of a member purchase order and extends BasePayParams, so it can be
 * passed wherever that base type is accepted.
 */
package com.meta.box.data.model.pay

/**
 * Only productCode and productName lack defaults, so every construction must supply them;
 * sceneCode starts as "150" and both prices as 0.
 */
data class CommonMemberParams(
    var fun_id: String? = null, // 订单功能标识
    var price: Int? = 0,        // 金额
    var productPrice: Int? = 0, // 商品原价
    var grade: String? = null,          // 订单商品等级值
    var source: String? = null,        // 订单来源
    var pay_type: Int? = null,   //支付方式
    var param_str1: String? = null, //可扩展字段1
    var param_str2: String? = null,  //可扩展字段2
    var param_str3: String? = null,    //可扩展字段3
    var param_long1: String? = null,    //可扩展字段4
    var param_long2: String? = null, //可扩展字段5
    var productCode: String,
    var productName: String,
    var sceneCode: String? = "150",
    var happyCoin: String? = null,
    var cpExtra: String? = null,
    var reason: String? = null,
    var extendJson: String? = null,
    var platformReduceToken: String? = null,
) : BasePayParams()
