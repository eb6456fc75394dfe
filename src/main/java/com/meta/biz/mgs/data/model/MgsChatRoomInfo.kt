/*
 * Mutable chat room state for one game: room id, joined flag and a count that defaults to 0.
 */
package com.meta.biz.mgs.data.model

data class MgsChatRoomInfo(
    var gameId: String,
    var chatRoomId: String,
    var isJoin: Boolean,
    var count: Int = 0,
)
