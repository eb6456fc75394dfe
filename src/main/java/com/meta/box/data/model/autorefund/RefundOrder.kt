/*
 * Holds one order's details, all as strings, and getOrderInfoForKf turns them into a labelled,
 * multi-line Chinese text block.
 */
package com.meta.box.data.model.autorefund

import android.text.TextUtils

class RefundOrder(
    val gameId: String,
    val gameName: String,
    val orderNo: String,
    val orderAmount: String,
    val orderTime: String,
    val payChannel: String,
    val parentTel: String
) {

    /**
     * Each empty field is skipped, so an order with only orderNo and parentTel yields just two
     * lines.
     */
    fun getOrderInfoForKf(): String {
        val sb = StringBuilder()
        if (!TextUtils.isEmpty(gameId)) {
            sb.append("游戏Id：")
            sb.append(gameId)
            sb.append("\n")
        }
        if (!TextUtils.isEmpty(gameName)) {
            sb.append("游戏名：")
            sb.append(gameName)
            sb.append("\n")
        }
        if (!TextUtils.isEmpty(orderNo)) {
            sb.append("订单流水号：")
            sb.append(orderNo)
            sb.append("\n")
        }
        if (!TextUtils.isEmpty(orderAmount)) {
            // The yuan sign is prepended here, so an orderAmount of "12.50" shows as ¥12.50.
            sb.append("订单金额：¥")
            sb.append(orderAmount)
            sb.append("\n")
        }
        if (!TextUtils.isEmpty(orderTime)) {
            sb.append("下单时间：")
            sb.append(orderTime)
            sb.append("\n")
        }
        if (!TextUtils.isEmpty(payChannel)) {
            sb.append("支付方式：")
            sb.append(payChannel)
            sb.append("\n")
        }
        // The last field adds no newline, but when parentTel is empty the text ends with a
        // trailing newline.
        if (!TextUtils.isEmpty(parentTel)) {
            sb.append("联系方式：")
            sb.append(parentTel)
        }
        return sb.toString()
    }
}
