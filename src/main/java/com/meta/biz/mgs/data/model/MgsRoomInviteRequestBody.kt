/*
 * Request body naming a game, a room and the user to invite.
 */
package com.meta.biz.mgs.data.model

data class MgsRoomInviteRequestBody (
    val gameId: String,
    val roomIdFromCp: String,
    val targetUuid: String,
    val targetUid: String
)
