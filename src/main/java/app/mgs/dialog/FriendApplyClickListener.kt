/*
 * On click, sends the shown player's uuid and nickname to the dialog's friend handler, logs a
 * friend-apply event, then closes the dialog.
 */
package app.mgs.dialog

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker

class FriendApplyClickListener(private val dialog: PlayerInfoCardDialog) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        // A null uuid or nickname is passed as an empty string instead of skipping the call.
        dialog.friendHandler.onPlayerNote(
            dialog.playerInfo.uuid ?: "",
            dialog.playerInfo.nickname ?: ""
        )
        EventTracker.trackEvent(EventCatalog.FRIEND_APPLY_CLICK)
        dialog.dismiss()
    }
}
