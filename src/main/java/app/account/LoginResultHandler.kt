/*
 * Reacts to each bind result for the account settings page: a message containing the bound-account
 * text gets a failed report and the account-bound dialog; any other result is reported as success
 * or failure and toasted.
 */
package app.account

import com.meta.box.R
import com.meta.box.data.model.LoginType
import com.meta.box.ui.accountsetting.AccountSettingFragment
import app.result.LoginState
import app.util6.ToastUtil2

class LoginResultHandler(
    private val fragment: AccountSettingFragment,
) : (LoginState) -> Unit {

    override fun invoke(state: LoginState) {
        val message = state.message
        // A null message counts as not bound, so it falls through to the else branch.
        val isBoundInMessage = message?.contains(fragment.getString(R.string.account_bound_text_regex)) ?: false
        val action = state.action
        val loginType : LoginType = state.loginType

        if (isBoundInMessage) {
            LoginEvents.reportBindResult(fragment.args.source,
                loginType,
                action, "failed", message)
            // 账号被其他用户绑定了
            AccountBoundDialog.show(
                fragment,
                message ?: "",
                loginType,
                ThirdPartyBindHandler(fragment, fragment.loginViewModel, fragment.accountViewModel),
            )
        } else {
            // Any status other than SUCCESS is reported as failed.
            val result = if (state.state == LoginState.Status.SUCCESS) {
                "success"
            } else {
                "failed"
            }
            LoginEvents.reportBindResult(fragment.args.source,
                loginType,
                action, result,message.orEmpty())
            ToastUtil2.showToastIfNotEmpty(message)
        }
    }

}
