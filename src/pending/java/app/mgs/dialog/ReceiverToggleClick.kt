/*
 * Toggles chat shielding for the player shown on the card, then relabels the chatShield button
 * from the state read back afterwards: receiver_open when shielded, receiver_close when not. A
 * player with no uuid is ignored.
 */
package app.mgs.dialog

import android.view.View
import com.meta.box.R

class ReceiverToggleClick(private val dialog: PlayerInfoDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        val uuid = dialog.playerInfo.uuid ?: return
        val isShielded = dialog.getChatInteractor().isChatShielded(uuid)
        dialog.getChatInteractor().setChatShielded(uuid, !isShielded)
        
        val textRes = if (dialog.getChatInteractor().isChatShielded(uuid)) {
            R.string.receiver_open
        } else {
            R.string.receiver_close
        }
        dialog.binding.chatShield.setText(dialog.appContext.getString(textRes))
    }
}
