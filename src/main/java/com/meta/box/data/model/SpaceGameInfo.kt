/*
 * Storage entry for one game; the size and checked fields are vars, starting at 0 and false, so
 * they can be changed after creation.
 */
package com.meta.box.data.model

data class SpaceGameInfo(
    val id: Long = 0,
    val packageName: String = "",
    val displayName: String? = null,
    val iconUrl: String? = null,
    var apkSize: Long = 0,
    var dataSize: Long = 0,
    var isApkChecked: Boolean = false,
    var isDataChecked: Boolean = false,
)
