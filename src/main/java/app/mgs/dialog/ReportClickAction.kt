/*
 * Click handler for the player card's main button. A logged-out user gets a toast, whose text
 * depends on whether the card shows their own player, plus a login-required event. On their own
 * card, a logged-in user triggers onPlayerReset and an edit event. On another player's card, the
 * user triggers onPlayerUpdate with that player plus an add-friend event.
 */
package app.mgs.dialog

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import com.meta.box.R
import app.util6.ToastUtil2

class ReportClickAction(
    private val dialog: PlayerInfoDialog,
    private val params: HashMap<String, out Any>
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (!dialog.accountInteractor.isLoggedIn()) {
            ToastUtil2.showToast(
                dialog.appContext.getString(
                    if (dialog.isSelf) R.string.login_for_player_edit
                    else R.string.login_for_add_friend
                )
            )
            EventTracker.trackWithMap(EventCatalog.addFriendLoginRequired, params)
            return
        }
        if (dialog.isSelf) {
            dialog.friendRequestSender.onPlayerReset()
            EventTracker.trackWithMap(EventCatalog.playerEditClick, params)
            // Only the own-card path closes the dialog; the add-friend path leaves it open.
            dialog.dismiss()
        } else {
            val playerInfo = dialog.playerInfo
            dialog.friendRequestSender.onPlayerUpdate(playerInfo)
            EventTracker.trackWithMap(EventCatalog.addFriendClick, params)
        }
    }
}
