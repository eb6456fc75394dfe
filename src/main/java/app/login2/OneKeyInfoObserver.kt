/*
 * Reacts to one-key login info arriving or failing. Non-null info fills in the one-key agreement,
 * masked number and provider slogan. Null info either marks a pending state or falls back away
 * from one-key login. Both paths that reach the end stop and hide the provider loading animation.
 */
package app.login2

import com.meta.box.R
import com.meta.box.data.model.LoginType
import com.meta.box.data.model.OneKeyLoginInfo
import com.meta.box.ui.login.LoginFragment
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import app.util6.ToastUtil2

class OneKeyInfoObserver(val fragment: LoginFragment) : (OneKeyLoginInfo?) -> Unit {
    override fun invoke(info: OneKeyLoginInfo?) {
        if (info != null) {
            fragment.oneKeyAgreementText = fragment.buildAgreementText(info)
            if (fragment.viewModel.loginType == LoginType.OneKey) {
                // The agreement text is refreshed only while one-key is the active mode; otherwise
                // the built text is just stored.
                fragment.updateAgreementText(false)
            }
            fragment.binding.iv233Logo.setVisibilityAnimatedPartial(false, 3)
            fragment.binding.maskedPhoneNumberText.setVisibilityAnimatedPartial(false, 3)
            fragment.binding.maskedPhoneNumberText.text = info.number
            fragment.binding.providerSloganText.setVisibilityAnimatedPartial(false, 3)
            fragment.binding.providerSloganText.text = info.provider
        } else {
            // Before any login request, a null value only sets loginPending and returns early, so
            // the loading animation keeps running and no toast appears.
            if (fragment.viewModel.loginRequested.not()) {
                fragment.loginPending = true
                return
            }
            // The toast shows only when loginPending was false; setting the flag first keeps
            // repeated null values from toasting again while it stays true.
            if (!fragment.loginPending) {
                fragment.loginPending = true
                ToastUtil2.showToastRes(R.string.fail_one_key)
            }
            // An active one-key mode falls back to phone login, LastLogin is left as is, and any
            // other mode hides the one-key entry and its two separators.
            when (fragment.viewModel.loginType) {
                LoginType.OneKey -> fragment.setLoginType(LoginType.Phone)
                LoginType.LastLogin -> {}
                else -> {
                    fragment.binding.vSplitLogin1.gone(true)
                    fragment.binding.tvOklLogin.gone(true)
                    fragment.binding.vSplitLogin2.gone(true)
                }
            }
        }
        fragment.binding.lavProviderLoading.cancelAnimation()
        fragment.binding.lavProviderLoading.gone(true)
    }
}
