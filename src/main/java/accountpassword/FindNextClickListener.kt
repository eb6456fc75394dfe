/*
 * Runs the find-password next step, with currentPageType choosing the branch. On
 * "page_meta_number", the typed number goes to checkBindPhone in a coroutine with no local checks.
 * On any other page, the phone must pass the eleven-digit check and the network must be available
 * before verifyFindPhoneCode receives the phone and the typed code.
 */
package accountpassword

import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.util.extension.hideKeyboard
import app.util6.AppContext
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.ui.pswd.AccountPasswordFindFragment
import java.util.regex.Pattern
import kotlinx.coroutines.launch

/**
 * 找回密码“下一步”：按账号号码查询绑定手机，或校验手机验证码。
 */
internal class FindNextClickListener(private val fragment: AccountPasswordFindFragment) :
    (View) -> Unit {
    override fun invoke(v: View) {
        val isVerifyByMetaNumber = fragment.currentPageType == "page_meta_number"
        if (isVerifyByMetaNumber) {
            fragment.binding.et233Number.hideKeyboard()
            val vm = fragment.viewModel
            val metaNumber = fragment.binding.et233Number.text.toString()
            vm.viewModelScope.launch {
                vm.checkBindPhone(metaNumber)
            }
        } else {
            fragment.binding.etPhoneCode.hideKeyboard()
            val phone = fragment.phoneNumber
            if (!phone.isNullOrEmpty() && Pattern.matches("^[1]\\d{10}$", phone)) {
                if (!AppContext.isNetworkAvailable()) {
                    ToastUtil2.showToastRes(R.string.net_unavailable)
                } else {
                    // Null editable text becomes an empty code, and that empty code is still sent
                    // for verification.
                    val code = fragment.binding.etPhoneCode.text?.toString().orEmpty()
                    fragment.viewModel.verifyFindPhoneCode(phone, code)
                }
            } else {
                ToastUtil2.showToastRes(R.string.phone_login_toast_phone_again)
            }
        }
        // Logged with the page type on every tap, whichever branch ran and whether or not its
        // checks passed.
        EventTracker.trackEvent(EventCatalog.ACCOUNT_PASSWORD_FIND_NEXT, "pageType" to fragment.currentPageType)
    }
}
