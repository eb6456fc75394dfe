/*
 * Click handler that closes the friend picker by reporting no chosen friend (null) to the dialog.
 */
package app.share

import android.view.View
import com.meta.box.ui.detail.sharev2.GameDetailShareFriendsListDialog

class FriendsDialogCloseListener(
    private val dialog: GameDetailShareFriendsListDialog
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        dialog.onFriendPicked(null)
    }
}
