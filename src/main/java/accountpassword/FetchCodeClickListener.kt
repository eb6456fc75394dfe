/*
 * Handles the fetch-code tap on the change-password verify page by disabling the button, starting
 * the fragment's countdown and requesting a code on the view model scope, but only when the
 * account has a phone number and checkPhone accepts it.
 */
package accountpassword

import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.pswd.AccountPasswordChangeVerifyFragment
import kotlinx.coroutines.launch

/**
 * 向当前账号手机号发送验证码，并开始倒计时。
 */
internal class FetchCodeClickListener(private val fragment: AccountPasswordChangeVerifyFragment) :
    (View) -> Unit {
    override fun invoke(v: View) {
        fragment.viewModel.metaUserInfo?.phoneNumber?.let { phone ->
            if (fragment.checkPhone(phone)) {
                fragment.binding.tvVerifyCode.isEnabled = false
                fragment.countDownTimer?.start()
                val vm = fragment.viewModel
                vm.viewModelScope.launch {
                    vm.findPhoneCode(phone)
                }
            }
        }
        // The event is logged on every tap, even when there is no phone number or the check fails.
        EventTracker.trackEvent(EventCatalog.ACCOUNT_PASSWORD_CHANGE_VERIFY_FETCH_CODE)
    }
}
