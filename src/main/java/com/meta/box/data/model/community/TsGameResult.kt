/*
 * Pairs an optional UGC game with an optional PGC game.
 */
package com.meta.box.data.model.community

/**
 * Both games default to null; type defaults to 2.
 */
data class TsGameResult(
    val ugcGame: TsGameSimpleInfo? = null,
    val pgcGame: TsGameSimpleInfo? = null,
    val type: Int = 2,
)
