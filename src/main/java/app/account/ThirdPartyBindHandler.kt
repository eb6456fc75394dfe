/*
 * Starts a third-party bind from the settings screen for the type "QQ" or "微信"; any other value
 * does nothing. Both branches stop when ParentalGuard blocks and set ACCOUNT_SWITCH_DIALOG as the
 * login source before starting.
 */
package app.account

import androidx.lifecycle.viewModelScope
import app.login2.loginByQQ
import app.login2.LoginViewModel
import app.ui.base.BaseFragment
import com.meta.box.R
import com.meta.box.data.model.LoginSource
import com.meta.box.ui.accountsetting.AccountSettingFragment
import kotlinx.coroutines.launch

class ThirdPartyBindHandler : (String) -> Unit {

    private val fragment: BaseFragment
    private val settingsViewModel: AccountSettingViewModel
    private val loginViewModel: LoginViewModel

    constructor(
        fragment: AccountSettingFragment,
        loginViewModel: LoginViewModel,
        settingsViewModel: AccountSettingViewModel,
    ) {
        this.fragment = fragment
        this.settingsViewModel = settingsViewModel
        this.loginViewModel = loginViewModel
    }

    override fun invoke(type: String) {
        if (type == "QQ") {
            if (!ParentalGuard.checkParentalBlock(fragment, R.string.parental_cannot_bind)) {
                loginViewModel.setLoginSource(LoginSource.ACCOUNT_SWITCH_DIALOG, "")
                // A missing or null token or openid in pendingResults becomes an empty string
                // before loginByQQ is called.
                val token = settingsViewModel.pendingResults["token"] as String? ?: ""
                val openid = settingsViewModel.pendingResults["openid"] as String? ?: ""
                // loginByQQ runs in the login view model's scope, not the fragment's.
                loginViewModel.viewModelScope.launch {
                    loginViewModel.loginByQQ(token, openid)
                }
            }
        } else if (type == "微信") {
            if (!ParentalGuard.checkParentalBlock(fragment, R.string.parental_cannot_bind)) {
                // Clears the settings view model's OAuth observers, then adds loginViewModel to
                // the login OAuth callback before calling login on the handler from getHandler(2).
                // A null handler starts nothing.
                settingsViewModel.oauthManager.callback.obs.clear()
                loginViewModel.setLoginSource(LoginSource.ACCOUNT_SWITCH_DIALOG, "")
                val oauthManager = loginViewModel.oauthManager
                oauthManager.callback.add(loginViewModel)
                val oauthBase = oauthManager.getHandler(2)
                oauthBase?.login(null)
            }
        }
    }
}
