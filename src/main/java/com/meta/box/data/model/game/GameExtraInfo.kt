/*
 * Holds extra game data from the backend: the like state, the resource type, the score and the
 * author.
 */
package com.meta.box.data.model.game

import com.meta.box.data.model.appraise.GameScoreResult

/**
 * 游戏额外后端给的数据
 * @property[likeCount]  游戏点赞数
 * @property[isLike]    本游戏是否被点赞
 */
data class GameExtraInfo(
    var likeCount: Long = 0L,
    var isLike: Boolean = false,
    val resType: String = "",
    val scoreInfo: GameScoreResult? = null,
    val authorInfo: AuthorInfo? = null
) {

    /**
     * True only when resType matches METAVERSE exactly, with the same case.
     */
    fun isTsGame(): Boolean {
        return "METAVERSE" == resType
    }
}
