/*
 * Invitation data: the sender's profile, the game's identity and package, the invite text, and the
 * room and message ids.
 */
package com.meta.box.data.model.mgs

data class MgsInviteData(
    val avatar: String,
    val fromUuid: String,
    val gameIcon: String,
    val gameId: Long,
    val gameName: String,
    val gender: Int,
    val inviteText: String,
    val nickname: String,
    val packageName: String,
    val roomIdFromCp: String,
    val rongMessageId: Int,
)
