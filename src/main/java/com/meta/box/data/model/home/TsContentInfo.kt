/*
 * Pairs a content id with an optional game and creator.
 */
package com.meta.box.data.model.home

data class TsContentInfo(
    val id: Long = 0,
    val game: TsGameInfo? = null,
    val creator: DradeTixInfo? = null
)
