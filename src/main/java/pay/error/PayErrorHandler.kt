/*
 * Turns a payment error code into user feedback and analytics events. Codes 22301 to 22304 are
 * tracked as a real-name click and shown as a toast. 233233233 opens a dialog offering to quit
 * paying or log in. Any other code is handled by the pay version and the code itself. Apart from
 * the UI and tracking calls, it only reads its arguments.
 */
package pay.error

import android.app.Application
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.data.model.pay.AgentPayVersion
import com.meta.box.ui.fennovio.PayController
import logging.Logger2
import realname.RealNameUtils
import realname.RechargeWarningDialog
import realname.VirtualSimpleDialog
import realname.VisitorLoginAction

object PayErrorHandler {
    fun handlePayError(
        application: Application,
        errCode: Int?,
        message: String,
        version: AgentPayVersion?,
        price: Long
    ) {
        if (errCode == 22301
            || errCode == 22302
            || errCode == 22303
            || errCode == 22304) {
            // Maps each code to a reason value; 22302 falls to the else branch and gets 103.
            val reason = when(errCode) {
                22301 -> 104
                22303 -> 102
                22304 -> 105
                else -> 103
            }
            // An empty package name is sent when there is no current activity.
            val pkgName = PayController.getCurrentActivity()?.packageName ?: ""
            EventTracker.trackWithPairs(EventCatalog.realNameBtnClick,
                Pair("type", 11),
                Pair("reason", reason), Pair("message", message),
                Pair("pkgname", pkgName)
            )
            ToastUtil2.showLongToast(message)
        } else if (errCode == 233233233) {
            val dialog = VirtualSimpleDialog(VirtualSimpleDialog.DialogParams().apply {
                title = RealNameUtils.getStringFromApp(R.string.real_name_title_hint)
                titleVisible = true
                content = message
                contentVisible = true
                configureLeftButton(RealNameUtils.getStringFromApp(R.string.real_name_btn_quit_pay))
                configureRightButton(RealNameUtils.getStringFromApp(R.string.real_name_btn_login))
                rightAction = VisitorLoginAction
            })
            dialog.show()
        } else {
            // Labels the pay version for dialogs and events; null or any other version counts as
            // combined.
            val source = when (version) {
                AgentPayVersion.VERSION_INTERNAL_PURCHASE -> "internal"
                AgentPayVersion.VERSION_OWN -> "member"
                else -> "combined"
            }
            when (errCode) {
                12000, 12003 -> {
                    // errCode!! cannot fail here because the branch only matches non-null
                    // literals.
                    RechargeWarningDialog(application, errCode!!, message, source).show()
                    EventTracker.trackWithMap(
                        EventCatalog.PAY_SUCCESS,
                        mapOf("type" to 1, "source" to source, "price" to price)
                    )
                }

                12001 -> {
                    RealNameUtils.trackPurchaseError(price, message, source)
                }

                11008 -> {
                    EventTracker.trackEvent(EventCatalog.PAY_RETRY_CLICK)
                    ToastUtil2.showLongToast(message)
                }

                else -> {
                    Logger2.log("", message)
                    // A toast appears only for a non-null code with a non-blank message; otherwise
                    // the message is only logged.
                    if (errCode != null && !message.isBlank()) {
                        ToastUtil2.showToastIfNotEmpty(message)
                    }
                }
            }
        }
    }
}
