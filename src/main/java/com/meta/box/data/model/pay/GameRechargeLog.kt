/*
 * Wraps one boolean flag, garteVia, in an immutable value object.
 */
package com.meta.box.data.model.pay

data class GameRechargeLog(
    val garteVia: Boolean
)
