/*
 * Holds an id and last play and install times, all non-null Longs without defaults.
 */
package com.meta.box.data.model.recommend

data class PlayedInfo(
    val id: Long,
    val lastPlayTime: Long,
    val lastInstallTime: Long
)
