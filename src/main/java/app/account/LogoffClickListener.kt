/*
 * Handles the account logoff button. It logs the click twice, once plain and once with the source,
 * the login status and whether a logoff countdown is running, then navigates based on the
 * countdown.
 */
package app.account

import android.view.View
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.LoginNav
import com.meta.box.R
import com.meta.box.ui.accountsetting.AccountSettingFragment

class LogoffClickListener(
    private val fragment: AccountSettingFragment
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // 账号注销按钮点击事件埋点
        EventTracker.trackEvent(EventCatalog.ACCOUNT_LOGOFF_CLICK)
        val source = fragment.args.source
        // For example, a countdown of 3 reports yes and 0 reports no.
        val logoffing = if (fragment.logoffCountdown > 0L) "yes" else "no"
        // 账号注销按钮点击事件
        EventTracker.trackWithPairs(
            EventCatalog.ACCOUNT_LOGOFF_CLICK_STATUS,
            Pair("source", source.value.toString()),
            Pair("status", LoginEvents.getLoginStatus()),
            Pair("logoffing", logoffing)
        )
        val days = fragment.logoffCountdown
        // A positive countdown opens the countdown page. Exactly zero opens the logoff agreement,
        // popping back to account settings but keeping it on the stack. A negative value navigates
        // nowhere.
        if (days > 0L) {
            LoginNav.openLogoffTimeCount(fragment, fragment.args.source)
        } else if (days == 0L) {
            fragment.findNavController().navigate(
                R.id.logoff_agreement,
                null,
                NavOptions.Builder()
                    .setPopUpTo(R.id.account_setting_fragment, false)
                    .build()
            )
        }
    }
}
