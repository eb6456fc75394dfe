/*
 * Refreshes the dialog's friends by launching the interactor's refresh in a coroutine in the
 * dialog's lifecycleScope, which is cancelled when the dialog is destroyed.
 */
package app.share

import androidx.lifecycle.lifecycleScope
import com.meta.box.ui.detail.sharev2.GameDetailShareFriendsListDialog
import kotlinx.coroutines.launch

class FriendsRefreshAction(
    private val dialog: GameDetailShareFriendsListDialog
) : Function0<Unit> {
    override fun invoke() {
        dialog.lifecycleScope.launch { dialog.viewModel.friendInteractor.refreshFriends() }
    }
}
