package app.mgs.dialog

import app.mgs.callback.MgsChatCallback

/**
 * The private-chat input of the player card: a sent text goes to the card's listener with the
 * player's uuid, nickname and avatar, as PlayerActionCallback does for PlayerInfoDialog.
 */
class ExecRunnable(private val owner: PlayerInfoCardDialog) : MgsChatCallback {
    override fun onMessage(str: String) {
        val uuid = owner.playerInfo.uuid
        if (uuid != null) {
            val playerInfo = owner.playerInfo
            owner.friendHandler.onPlayerInfo(uuid, playerInfo.nickname ?: "", playerInfo.avatar, str)
        }
    }

    override fun onNotice(msg: String?) {
    }

    override fun onDismiss() {
    }
}
