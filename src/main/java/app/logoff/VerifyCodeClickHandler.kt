/*
 * Reads the typed code, treating missing text as empty. An empty code only shows a toast, so
 * phoneSmsVerify runs only with input, and untrimmed whitespace still counts as input.
 */
package app.logoff

import android.view.View
import com.meta.box.R
import com.meta.box.ui.logoff.LogoffPhoneCodeFragment
import app.util6.ToastUtil2

class VerifyCodeClickHandler(private val fragment: LogoffPhoneCodeFragment) : (View) -> Unit {
    override fun invoke(view: View) { val code = fragment.binding.phoneCodeInput.getText()?.toString() ?: ""; if (code.isEmpty()) { ToastUtil2.showToastRes(R.string.account_logoff_verify_code_empty) } else { fragment.viewModel.phoneSmsVerify(code) } }
}
