/*
 * Holds a payment outcome as integer status and channel codes plus an optional order id.
 */
package com.meta.box.data.model.pay

data class FennoVioResultEvent(
    val payStatus: Int,
    val payOrderId: String?,
    val payChannel: Int
)
