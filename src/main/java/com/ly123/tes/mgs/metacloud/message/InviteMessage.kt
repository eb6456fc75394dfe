package com.ly123.tes.mgs.metacloud.message

import com.ly123.tes.mgs.metacloud.model.MessageContent
import org.json.JSONObject

/**
 * An invitation to join the sender in a game room; inviteInfoJson holds an InviteInfo as JSON.
 */
class InviteMessage(var inviteInfoJson: String? = null) : MessageContent() {

    override fun encode(): ByteArray =
        JSONObject().putOpt("inviteInfoJson", inviteInfoJson).toString().toByteArray(Charsets.UTF_8)

    /**
     * The room (roomIdFromCp) in the game (gid, package pgk) the invitee is asked into, whether the
     * game is a TS game, and the game's name and icon.
     */
    data class InviteInfo(
        val roomIdFromCp: String?,
        val pgk: String?,
        val gid: String?,
        val isTs: Boolean,
        val gameName: String?,
        val imgUrl: String?,
        val extra: String?
    )
}
