/*
 * Click handler that shows a cancel/confirm dialog asking whether to delete the friend, then
 * dismisses the menu dialog.
 */
package app.tellevio

import android.view.View
import com.meta.box.R
import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.box.ui.dialog.SimpleDialogFragment

class DeleteFriendDialogClickListener(
    private val fragment: TelleVioFragment
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        SimpleDialogFragment.Builder(fragment).apply {
            setTitle(fragment.resources.getString(R.string.friend_delete_resure))
            setContent(null, false)
            setLeftButton(fragment.resources.getString(R.string.dialog_cancel))
            setRightButton(fragment.resources.getString(R.string.dialog_confirm), true)
            clickOutsideDismiss = true
            backPressedDismiss = true
            // Cancel does nothing, and only the right-hand confirm button runs
            // ConfirmDeleteFriendAction, which calls deleteFriend.
            setLeftCallback(NoOpAction)
            rightCallback = ConfirmDeleteFriendAction(fragment)
            show()
        }
        // The menu is dismissed right after show(), without waiting for the user's choice in the
        // new dialog.
        fragment.getMenuDialog().dismiss()
    }
}
