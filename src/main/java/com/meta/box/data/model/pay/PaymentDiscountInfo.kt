/*
 * Details of a product purchased in a game package; price and quantity default to zero, and both
 * totals are optional.
 */
package com.meta.box.data.model.pay

data class PaymentDiscountInfo(
    var gamePackage: String,// 游戏Id
    var productId: String,// 商品Id
    var productName: String,// 商品名称
    var productPrice: Int = 0,
    var productNum: Int = 0,
    //商品总金额
    var totalPrice: Int? = null,
    var originalPrice: Int? = null
)
