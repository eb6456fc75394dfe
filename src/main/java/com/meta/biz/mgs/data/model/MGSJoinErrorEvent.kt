/*
 * Reports a failed chat-room join for a game, with error code and optional description.
 */
package com.meta.biz.mgs.data.model

data class MGSJoinErrorEvent(
    val gameId: String,
    val chatRoomId: String,
    val code: Int,
    val desc: String?,
)
