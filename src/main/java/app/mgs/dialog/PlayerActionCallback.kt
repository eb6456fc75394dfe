/*
 * Chat callback that forwards a sent message, with the shown player's uuid, nickname and avatar,
 * to the dialog's friendRequestSender; notices and dismissal are ignored.
 */
package app.mgs.dialog

import app.mgs.callback.MgsChatCallback

class PlayerActionCallback(private val owner: PlayerInfoDialog) : MgsChatCallback {
    override fun onMessage(str: String) {
        val uuid = owner.playerInfo.uuid
        // Without a uuid the message is dropped; a null nickname is sent as an empty string.
        if (uuid != null) {
            val playerListener = owner.friendRequestSender
            val playerInfo = owner.playerInfo
            val nickname = playerInfo.nickname
            playerListener.onPlayerInfo(uuid, nickname ?: "", playerInfo.avatar, str)
        }
    }

    override fun onNotice(msg: String?) {
    }

    override fun onDismiss() {
    }
}
