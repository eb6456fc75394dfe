/*
 * No-argument callback that asks the fragment's view model to delete the friend identified by
 * homepageId.
 */
package app.tellevio

import com.meta.box.ui.community.homepage.TelleVioFragment

class ConfirmDeleteFriendAction(
    private val fragment: TelleVioFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.deleteFriend(fragment.homepageId)
    }
}
