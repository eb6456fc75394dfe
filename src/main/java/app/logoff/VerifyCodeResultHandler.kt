/*
 * Routes the verify result: success opens the second confirmation dialog, and failure shows the
 * verify-failed dialog.
 */
package app.logoff

import com.meta.box.ui.logoff.LogoffPhoneCodeFragment

class VerifyCodeResultHandler(private val fragment: LogoffPhoneCodeFragment) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) { if (success) { fragment.showTwiceConfirmDialog() } else { fragment.showVerifyFailDialog() } }
}
