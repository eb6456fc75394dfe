/*
 * On a false status, shows the fetch-code failure toast and cancels the countdown, then calls
 * onFinish itself because cancelling a CountDownTimer does not run it.
 */
package app.logoff

import com.meta.box.R
import com.meta.box.ui.logoff.LogoffPhoneCodeFragment
import com.meta.box.util.extension.showToastRes

class FetchCodeFailedHandler(private val fragment: LogoffPhoneCodeFragment) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) { if (!status) { fragment.showToastRes(R.string.account_logoff_fetch_code_failed); fragment.countDownTimer?.cancel(); fragment.countDownTimer?.onFinish() } }
}
