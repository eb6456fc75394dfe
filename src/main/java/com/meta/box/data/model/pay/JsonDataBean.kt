/*
 * Mutable result flag, false by default, paired with an optional cpOrderId, null by default.
 */
package com.meta.box.data.model.pay

data class JsonDataBean(
    var result: Boolean = false,
    var cpOrderId: String? = null
)
