/*
 * Pairs a list of GameRoomDetail entries with a maxId string.
 */
package com.meta.box.data.model.game

data class GameRoomList(
    val maxId: String,
    val dataList: List<GameRoomDetail>
)
