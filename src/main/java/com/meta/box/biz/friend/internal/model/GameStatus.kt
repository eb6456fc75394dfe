/*
 * Describes the game a friend is currently in, optionally with the room it shows.
 */
package com.meta.box.biz.friend.internal.model

data class GameStatus(
    val gameId: String,
    val gameName: String? = null,
    val packageName: String,
    val gameIcon: String? = null,
    val mgsGameType: Int,
    val isUgc: Boolean?,
    val room: RoomShowVO? = null
)
