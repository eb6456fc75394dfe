/*
 * Per-game record of id, package name, sizes, and last play and install times.
 */
package com.meta.box.data.model

data class SpaceManagementGameSize(
    val id: Long,
    val wholeSize: Long,
    val packageName : String?,
    val lastPlayTime :Long,
    val lastInstallTime :Long,
    val pkgSize :Long,
    val dataSize :Long,
)
