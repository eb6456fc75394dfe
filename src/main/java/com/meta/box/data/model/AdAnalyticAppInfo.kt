/*
 * Immutable holder for the app's channel, name, package, version code and version name.
 */
package com.meta.box.data.model

data class AdAnalyticAppInfo(
    val appChannel: String,
    val appName: String,
    val appPackage: String,
    val appVersionCode: Int,
    val appVersionName: String
)
