/*
 * Holds the fragment, the appraise view models and the optional welfare and cover-video
 * collaborators for the appraise detail screen, and gates actions behind the account check. The
 * account interactor is resolved once at construction, and the action-callback listener is built
 * from this delegate after the other properties are set.
 */
package app.detail.callbacks

import androidx.fragment.app.Fragment
import app.appraise.AppraiseViewModel
import app.appraise2.AppraiseDetailViewModel
import app.navigation.AppraiseRealNameHelper
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.ui.detail.base.GameDetailCoverVideoPlayerController
import com.meta.box.ui.detail.welfare.GameWelfareDelegate
import org.koin.core.context.GlobalContext

class AppraiseDelegate(
    val fragment: Fragment,
    val appraiseViewModel: AppraiseViewModel,
    val appraiseDetailViewModel: AppraiseDetailViewModel,
    val welfareDelegate: GameWelfareDelegate?,
    val coverVideoController: GameDetailCoverVideoPlayerController?,
    inOutProvider: (() -> Unit)?
) {
    val inOutProvider: (() -> Unit)? = inOutProvider
    /**
     * Resolved from the global Koin container when the delegate is constructed, so Koin must
     * already be started or construction throws.
     */
    val interactor: AccountInteractor = GlobalContext.get().get<AccountInteractor>()
    /**
     * Declared last, so the constructor values and interactor are already assigned when the
     * listener receives this delegate.
     */
    val listener = SubscribeDetailActionCallbackImpl(this)

    /**
     * Returns true at once when the interactor reports a bound account; otherwise it shows the
     * dialog and returns false, so callers should stop the guarded action.
     */
    fun ensureLoggedIn(): Boolean {
        if (interactor.isBound()) return true

        // Not logged in: open the login flow with the appraise source
        AppraiseRealNameHelper.showAppraiseRealNameDialog(
            fragment,
            R.id.appraise_detail,
            12,
            "appraise",
            null
        )
        return false
    }
}
