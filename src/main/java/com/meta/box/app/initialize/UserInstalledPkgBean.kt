/*
 * Serializable value of one installed package: package name, app name, install time and update
 * time.
 */
package com.meta.box.app.initialize

import java.io.Serializable

data class UserInstalledPkgBean(
    val pkgName: String,
    val appName: String,
    val installTime: Long,
    val updateTime: Long
) : Serializable
