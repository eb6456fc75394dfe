/*
 * One recently played game entry; lastPlayTime is the only field without a default, so callers
 * must supply it.
 */
package com.meta.box.data.model.game.ugc

data class UgcRecentPlayInfo(
    val authorNickname: String? = null,
    val authorPortrait: String? = null,
    val authorUuid: String? = null,
    val duration: Long = 0L,
    val gameId: Long = 0L,
    val gameName: String? = null,
    val iconUrl: String? = null,
    val lastPlayTime: Long,
    val packageName: String? = null,
    val playerCount: Long = 0
)
