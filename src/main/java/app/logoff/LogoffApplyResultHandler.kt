/*
 * Handles the logoff application result by first reporting login status for the screen's source.
 * On success it then opens the apply-success dialog; on failure it reports the apply-failed text
 * and shows it as a toast.
 */
package app.logoff

import app.account.LoginEvents
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.ui.logoff.LogoffPhoneCodeFragment

class LogoffApplyResultHandler(private val fragment: LogoffPhoneCodeFragment) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) { if (success) { LoginEvents.reportLoginStatus(fragment.args.source, "success", ""); fragment.showApplySuccessDialog() } else { LoginEvents.reportLoginStatus(fragment.args.source, "failed", fragment.getString(R.string.account_logoff_apply_failed)); ToastUtil2.showToastRes(R.string.account_logoff_apply_failed) } }
}
