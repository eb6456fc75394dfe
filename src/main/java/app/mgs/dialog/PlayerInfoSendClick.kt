/*
 * Send-button handler on the player card that passes the player's uuid and nickname to
 * friendRequestSender, logs a click event and dismisses the dialog.
 */
package app.mgs.dialog

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker

internal class PlayerInfoSendClick(
    private val dialog: PlayerInfoDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        val data = dialog.playerInfo
        // A null uuid or nickname is passed as an empty string.
        dialog.friendRequestSender.onPlayerNote(data.uuid ?: "", data.nickname ?: "")
        EventTracker.trackEvent(EventCatalog.PLAYER_CARD_SEND_CLICK)
        dialog.dismiss()
    }
}
