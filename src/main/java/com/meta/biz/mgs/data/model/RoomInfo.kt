/*
 * Holds a game id and the rooChatId; equality compares both.
 */
package com.meta.biz.mgs.data.model

data class RoomInfo(
    val gameId: String,// 游戏id
    val rooChatId: String
)
