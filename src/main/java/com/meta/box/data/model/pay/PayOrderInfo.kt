/*
 * Holds the order details for a payment; payTunnel defaults to the string "1" and every other
 * field to null.
 */
package com.meta.box.data.model.pay

data class PayOrderInfo(
    var orderCode: String? = null,
    var payChannel: Int? = null,
    var payTunnel: String = "1",
    var previousPayChannel: String? = null,
    var sessionid: String? = null,
    var fingerprint: String? = null,
    var phone: String? = null
)
