/*
 * Summary of one game: names, icon, score, id and play button state.
 */
package com.meta.box.data.model.community

import com.meta.box.data.model.game.UIState

/**
 * Strings default to empty and numbers to zero, so an empty instance is valid; loveQuantity and
 * isUgcGame can change later.
 */
data class TsGameSimpleInfo(
    val packageName: String = "",
    val displayName: String = "",
    val iconUrl: String = "",
    val score: Float = 0f,
    val id: Long = 0L,
    val ugcGameName: String? = null,
    val gameCode: String? = null,
    val banner: String? = null,
    var loveQuantity: Long = 0L, // 游戏收藏数量
    var isUgcGame: Boolean = true,
    val playButtonStatus: UIState? = null,
)
