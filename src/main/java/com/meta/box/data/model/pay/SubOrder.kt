/*
 * Identifies a sub-order by its order code and order type.
 */
package com.meta.box.data.model.pay

data class SubOrder(
    val orderCode: String,     // 订单号
    val orderType: String,     // 订单类型
)
