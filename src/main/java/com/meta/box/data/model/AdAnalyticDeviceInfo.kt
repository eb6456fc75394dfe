/*
 * Immutable holder for device identifiers, brand and model descriptors, OS and system version, and
 * screen metrics. Every field is required and non-null; screen values are Int.
 */
package com.meta.box.data.model

data class AdAnalyticDeviceInfo(
    val androidId: String,
    val deviceBrand: String,
    val deviceManufacturer: String,
    val deviceModel: String,
    val deviceName: String,
    val deviceOs: String,
    val deviceProduct: String,
    val deviceSys: String,
    val deviceSysVersion: String,
    val imei: String,
    val oaid: String,
    val onlyId: String,
    val screenDensity: Int,
    val screenDensityDpi: Int,
    val screenHeight: Int,
    val screenWidth: Int
)
