package app.editor

import app.navigation.LoginNav
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.ui.main.MainActivity

/**
 * "Log in" on the token-invalid dialog: opens the login page on the main navigation, unless an
 * account has logged in again meanwhile.
 */
class TokenInvalidLoginAction(
    private val accountInteractor: AccountInteractor,
    private val activity: MainActivity,
) : () -> Unit {
    override fun invoke() {
        if (accountInteractor.isLoggedIn()) return
        val hostFragment = activity.findNavHostFragment() ?: return
        LoginNav.openLogin(hostFragment)
    }
}
