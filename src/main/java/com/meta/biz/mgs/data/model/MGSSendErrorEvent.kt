/*
 * Reports a failed message send in a game's chat room, with error code and optional description.
 */
package com.meta.biz.mgs.data.model

data class MGSSendErrorEvent(
    val gameId: String,
    val chatRoomId: String,
    val code: Int,
    val desc: String?,
)
