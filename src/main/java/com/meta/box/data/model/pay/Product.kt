package com.meta.box.data.model.pay

/**
 * 商品信息
 * @param code 商品编号
 * @param name 商品名称
 * @param originAmount 原价
 * @param payAmount 商品价格
 */
data class Product(
    /**
     * 商品编码
     */
    var code: String? = null,
    /**
     * 商品数量
     */
    val count: Int,

    var extra: String? = null,

    var appKey: String? = null,
    /**
     * 商品名称
     */
    var name: String? = null,
    /**
     * 原金额
     */
    val originAmount: Int,
    /**
     * 订单号
     */
    var outOrderId: String? = null,
    /**
     * 支付金额
     */
    val payAmount: Int,

    val giveToken: String? = null,
    /**
     * 使用的代金券的信息
     */
    val voucher: Voucher? = null,

    val sceneCode: String,

    val attachJson: String? = null,

    val token: String? = null,
)
