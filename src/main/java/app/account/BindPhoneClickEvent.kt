/*
 * Logs a bind-phone or change-phone click with its navigation source, then has the fragment
 * request a verification code.
 */
package app.account

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.accountsetting.BindPhoneFragment

/**
 * Handle bind phone button click
 */
class BindPhoneClickEvent(private val bindPhoneFragment: BindPhoneFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        // Only the exact value "change" picks the change event; any other bindType, null included,
        // logs a bind click.
        val eventName = if (bindPhoneFragment.bindType == "change") {
            EventCatalog.EVENT_CHANGE_PHONE_CLICK
        } else {
            EventCatalog.EVENT_BIND_PHONE_CLICK
        }
        val source = bindPhoneFragment.navArgs.source ?: ""
        EventTracker.trackWithPairs(
            eventName,
            "source" to source,
        )
        bindPhoneFragment.requestVerificationCode()
    }
}
