/*
 * Holds one game room's state: ids, creation and activity times, member list, capacity, current
 * count, status and version.
 */
package com.meta.box.data.model.game

data class GameRoomDetail(
    val activeTime: Long,
    val createTime: Long,
    val dsId: String,
    val gameId: String,
    val id: Int,
    val limitNumber: Int,
    val members: List<GameRoomMembers>,
    val mgsRoomId: String,
    val number: Int,
    val podId: String,
    val roomId: String,
    val status: Int,
    val version: String
)
