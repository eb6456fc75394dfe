/*
 * Applies one login event from the view model to the login fragment's views. Success hands off to
 * a coroutine that checks account binding. A sent phone code shows a reminder with the number and
 * clears the code input. A failure toasts the message and may clear the password.
 */
package app.login2

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.meta.box.R
import com.meta.box.data.model.LoginType
import com.meta.box.ui.login.LoginFragment
import com.meta.box.util.extension.gone
import kotlinx.coroutines.launch
import app.result.LoginFailedEvent
import app.result.LoginResultType
import app.result.PhoneNumberResult
import app.result.StatefulBase
import app.util6.SpannableHelper
import app.util6.ToastUtil2

/**
 * Renders login events on the fragment's views; the login view is hidden for every event,
 * including unmatched ones, and Start shows its loading.
 */
class ChildCreatedAdapter(private val fragment: LoginFragment) : (StatefulBase) -> Unit {
    override fun invoke(event: StatefulBase) {
        val binding = fragment.binding
        val viewLogin = binding.lv
        viewLogin.gone(true)
        when {
            LoginResultType.Start.matches(event) -> {
                viewLogin.showLoading(false)
            }
            LoginResultType.SuccessLogin.matches(event) -> {
                // The coroutine runs in the view lifecycle scope, so it is cancelled if the
                // fragment's view is destroyed first.
                fragment.viewLifecycleOwner.lifecycleScope.launch { loginSuccessCoroutine(fragment,event) }
            }
            LoginResultType.SuccessPhoneCode.matches(event) -> {
                // This smart cast throws ClassCastException if an event matching SuccessPhoneCode
                // is not a PhoneNumberResult.
                event as PhoneNumberResult
                binding.phoneCodeTvVerifactionRemind.text =
                    SpannableHelper().apply {
                        appendText(fragment.getString(R.string.phone_code_verifaction_remind))
                        appendColor(ContextCompat.getColor(fragment.requireContext(), R.color.black_40))
                        appendText(event.phoneNumber)
                        appendColor(ContextCompat.getColor(fragment.requireContext(), R.color.black_60))
                    }.builder
                // An empty code input lets the user type the newly sent code.
                binding.codeInput.setText("")
                fragment.showOauthPanel(false)
            }
            LoginResultType.Failed.matches(event) -> {
                val msg = (event as LoginFailedEvent).message
                // Blank messages, such as the empty one used for a blank one-key token, show no
                // toast.
                if (!msg.isBlank()) {
                    ToastUtil2.showToastIfNotEmpty(msg)
                }
                if (fragment.viewModel.loginType === LoginType.Account) {
                    // Only account logins clear the password field after a failure. Phone and
                    // one-key fields keep their input.
                    binding.inputAccountPassword.setText("")
                }
            }
        }
    }
}
