package app.gamedetail2

import com.meta.box.ui.detail.origin.GameDetailFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Run by ResumeLaunchObserver once the detail page is resumed: a user who is not logged in is
 * offered the last-login dialog, as BaseGameDetailFragment
 * shows the same dialog with source 3 on resume; the dialog itself checks again whether to show.
 */
class LoginDialogAction(
    private val fragment: GameDetailFragment,
    private val loggedIn: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!loggedIn) {
            fragment.accountInteractor.showLastLoginDialog(fragment, 3)
        }
    }
}
