/*
 * Hides the code field's keyboard, then sends the account phone and typed code for verification
 * only if the phone exists and checkPhone accepts it.
 */
package accountpassword

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.util.extension.hideKeyboard
import com.meta.box.ui.pswd.AccountPasswordChangeVerifyFragment

/**
 * 提交当前账号手机号和输入的验证码进行校验。
 */
internal class SubmitClickListener(private val fragment: AccountPasswordChangeVerifyFragment) :
    (View) -> Unit {
    override fun invoke(v: View) {
        fragment.binding.etPhoneCode.hideKeyboard()
        fragment.viewModel.metaUserInfo?.phoneNumber?.let { phone ->
            if (fragment.checkPhone(phone)) {
                val code = fragment.binding.etPhoneCode.text?.toString().orEmpty()
                fragment.viewModel.verifyFindPhoneCode(phone, code)
            }
        }
        // Logged on every tap, even when nothing was submitted.
        EventTracker.trackEvent(EventCatalog.ACCOUNT_PASSWORD_CHANGE_VERIFY_SUBMIT)
    }
}
