/*
 * Starts a private chat from the player card. The handler closes the card, logs a chat click with
 * source "1", then opens the shared input dialog in "private_chat" mode. That dialog gets the
 * player's nickname and a PlayerActionCallback built on the card.
 */
package app.mgs.dialog

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.text.SpannableString
import android.view.View
import app.dalvato.CommonDialogs

class ShareChatClickAction(private val dialog: PlayerInfoDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        EventTracker.trackWithMap(EventCatalog.privateChatClick, hashMapOf("source" to "1"))
        
        CommonDialogs.showInputDialog(
            dialog.activity,
            dialog.context,
            SpannableString(SpannableString("")),
            "private_chat",
            PlayerActionCallback(dialog),
            true,
            false,
            true,
            dialog.playerInfo.nickname,
            "1"
        )
    }
}
