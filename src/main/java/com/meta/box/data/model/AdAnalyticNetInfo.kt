/*
 * Immutable value holder grouping five network and operator fields, compared by value.
 */
package com.meta.box.data.model

data class AdAnalyticNetInfo(
    val ipAddress: String,
    val macAddress: String,
    val networkState: Int,
    val telOperator: String,
    val telOperatorName: String
)
