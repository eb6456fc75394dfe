/*
 * Immutable value holder pairing a latitude and longitude as doubles.
 */
package com.meta.box.data.model

data class AdAnalyticLocationInfo(
    val latitude: Double,
    val longitude: Double
)
