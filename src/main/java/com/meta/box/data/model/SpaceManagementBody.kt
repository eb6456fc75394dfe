/*
 * Bundles device memory, storage sizes, a CPU model string and a list of per-game size records.
 */
package com.meta.box.data.model

data class SpaceManagementBody(
    val deviceMemory: Long,
    val sdSize: Long,
    val sdFreeSize: Long,
    val cpuModel: String,
    val myGames: List<SpaceManagementGameSize>,
    val whole233size: Long,
    val  isNewSpaceManager :Boolean
)
