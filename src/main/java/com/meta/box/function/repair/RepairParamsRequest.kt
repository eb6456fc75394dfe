package com.meta.box.function.repair

/**
 * Body of the repair config request and of the repair result report.
 */
data class RepairParamsRequest(
    val latitude: String,
    val longitude: String,
    val ssid: String,
    val unionApps: List<String>,
    val banPkgList: List<String>,
)
