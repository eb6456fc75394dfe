package app.share

import com.meta.box.ui.detail.sharev2.GameDetailShareFriendsListDialog

class FriendsRefreshAction(
    private val dialog: GameDetailShareFriendsListDialog
) : Function0<Unit> {
    override fun invoke() {
        // Each refresh request reloads friends through the view model's interactor.
        dialog.viewModel.friendInteractor.refresh()
    }
}
