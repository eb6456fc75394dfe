/*
 * A switch-account tap is ignored in edit mode or when ParentalGuard blocks. Otherwise it clears
 * the observers on the login view model's OAuth callback and opens login with ACCOUNT_SWITCH,
 * passing account_switch_fragment as the second argument.
 */
package app.account

import android.view.View
import app.navigation.LoginNav
import com.meta.box.R
import com.meta.box.data.model.LoginSource
import com.meta.box.ui.accountsetting.AccountSwitchFragment

class SwitchAccountClickHandler(
    private val fragment: AccountSwitchFragment,
) : (View) -> Unit {

    override fun invoke(byte: View) {
        if (fragment.editMode) return

        if (ParentalGuard.checkParentalBlock(fragment, R.string.parental_cannot_switch)) {
            return
        }
        fragment.loginViewModel.oauthManager.callback.obs.clear()
        LoginNav.openLogin(
            fragment,
            R.id.account_switch_fragment,
            loginSource = LoginSource.ACCOUNT_SWITCH
        )
    }

}
