/*
 * Bundles position, package name and play duration as immutable non-null values.
 */
package com.meta.box.data.model.recommend

data class RecommendAdCtrlReqBody(
    val position: String,
    val packagename: String,
    val play_dur: Long
)
