/*
 * Describes a local APK by id, package name, name, icon and two boolean flags.
 */
package com.meta.box.data.model

data class LocalApk(
    val id: Long,
    val packageName: String,
    val name: String,
    val icon: String,
    val isInstallAssist: Boolean,
    val isSoOk: Boolean
)
