/*
 * Holds two impression counts and an image URL in an immutable value.
 */
package com.meta.box.data.model.pay

data class GarteViaGuide(
    val impressions: Int,
    val gameImpressions: Int,
    val imageUrl: String
)
