package app.mgs.dialog

import android.view.View

/**
 * Forwards any click to onFriendButtonClick. The clicked view is ignored.
 */
class ShowClickListener(private val dialog: PlayerInfoCardDialog) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        PlayerInfoCardDialog.onFriendButtonClick(dialog)
    }
}
