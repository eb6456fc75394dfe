/*
 * One room member's avatar, gender, nickname and openId, as listed in GameRoomDetail.members.
 */
package com.meta.box.data.model.game

data class GameRoomMembers(
    val avatar: String,
    val gender: Int,
    val nickname: String,
    val openId: String
)
