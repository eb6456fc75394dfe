/*
 * Decides what a subscribe action leads to from the game's state. For a fetched subscribe status,
 * a logged-out user is sent to login. If hasSubscribed is true, a confirm dialog is shown.
 * Otherwise onFinish is called directly.
 */
package app.subscribe2

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.choice.tab.CircleSourceType
import app.navigation.LoginNav
import com.meta.box.R
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.LoginSource
import com.meta.box.data.model.game.UIState
import org.koin.core.context.GlobalContext

object SubscribeLoginHelper {
fun handleSubscribeState(
    fragment: Fragment,
    state: UIState?,
    sourceType: CircleSourceType,
    extra: String?,
    onFinish: (Boolean, Boolean) -> Unit
) {
    if (state is UIState.FetchedGameSubscribeStatus) {

        // The account interactor is looked up in the global Koin container on every call.
        val isLogin = GlobalContext.get()
            .get<AccountInteractor>().isLoggedIn()

        if (!isLogin) {
            // Login returns to the current destination, or to main when the controller has none.
            val destinationId =
                fragment.findNavController().currentDestination?.id ?: R.id.main

            LoginNav.openLogin(
                fragment,
                destinationId,
                loginSource = LoginSource.SUBSCRIBE_GAME
            )
            // onFinish is never called on this path.
            return
        }

        if (state.hasSubscribed) {
            GameSubscribeConfirmDialogFragment.showGameSubscribe(
                fragment,
                state.app.id,
                sourceType.value,
                extra
            ){
                // onFinish runs only from the dialog's callback, so it waits for the dialog.
                onFinish(true, true)
            }
        } else {
            onFinish(true, false)
        }
    } else {
        // Any other state, including null, reports (false, false).
        onFinish(false, false)
    }
}
}
