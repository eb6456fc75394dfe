/*
 * Submit handler for the bind-phone page: logs a change-phone or bind-phone click, tagged with the
 * navigation source, and then asks the fragment for a verification code.
 */
package app.account

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.accountsetting.BindPhoneFragment
import android.view.View

/**
 * Handle bind phone submit click
 */
class BindPhoneSubmitEvent(private val bindPhoneFragment: BindPhoneFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        val eventName = if (bindPhoneFragment.bindType == "change") {
            EventCatalog.EVENT_CHANGE_PHONE_CLICK
        } else {
            EventCatalog.EVENT_BIND_PHONE_CLICK
        }
        EventTracker.trackWithPairs(
            eventName,
            "source" to bindPhoneFragment.navArgs.source.orEmpty(),
        )
        bindPhoneFragment.requestVerificationCode()
    }
}
