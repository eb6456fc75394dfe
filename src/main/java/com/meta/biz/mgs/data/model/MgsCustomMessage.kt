/*
 * Pairs a chat room ID and message content with a game ID.
 */
package com.meta.biz.mgs.data.model

data class MgsCustomMessage(
    var chatRoomId: String,
    var content: String,
    val gameId: String,
)
