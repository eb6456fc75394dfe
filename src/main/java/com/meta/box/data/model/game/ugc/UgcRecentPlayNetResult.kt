/*
 * Recent-play entries with a total count; dataList may be null.
 */
package com.meta.box.data.model.game.ugc

data class UgcRecentPlayNetResult(
    val dataList: List<UgcRecentPlayInfo>?,
    val total: Long
)
