/*
 * Checks the phone number first and the network second on the find-password page, showing a toast
 * for the first check that fails; only when both pass does it disable the fetch button, start the
 * countdown and request a code on the view model scope.
 */
package accountpassword

import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.AppContext
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.ui.pswd.AccountPasswordFindFragment
import java.util.regex.Pattern
import kotlinx.coroutines.launch

/**
 * 找回密码页获取验证码：校验手机号和网络后发送验证码并开始倒计时。
 */
internal class FindFetchCodeClickListener(private val fragment: AccountPasswordFindFragment) :
    (View) -> Unit {
    override fun invoke(v: View) {
        val phone = fragment.phoneNumber
        // The pattern accepts exactly eleven digits starting with 1, so a null, empty, ten-digit
        // or 2-prefixed value gets the re-enter toast.
        if (phone.isNullOrEmpty() || !Pattern.matches("^[1]\\d{10}$", phone)) {
            ToastUtil2.showToastRes(R.string.phone_login_toast_phone_again)
        } else if (!AppContext.isNetworkAvailable()) {
            ToastUtil2.showToastRes(R.string.net_unavailable)
        } else {
            fragment.binding.tvVerifyCode.isEnabled = false
            fragment.countDownTimer?.start()
            val vm = fragment.viewModel
            vm.viewModelScope.launch {
                vm.findPhoneCode(phone)
            }
        }
        EventTracker.trackEvent(EventCatalog.ACCOUNT_PASSWORD_FIND_FETCH_CODE)
    }
}
