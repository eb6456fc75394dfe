/*
 * Holds the pay time of the last order as a nullable string.
 */
package com.meta.box.data.model

data class LastOrderInfo(
    val payTime: String?,
)
