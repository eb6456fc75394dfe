/*
 * Serializable holder for an optional coin count, null by default.
 */
package com.meta.box.data.model.event

import java.io.Serializable

data class UserBalanceUpdateEvent(
    var leCoinNum: Long? = null,
) : Serializable
