/*
 * Logs the account-setting type event with the type fixed at 1.
 */
package app.account

import app.analytics.EventCatalog
import app.analytics.EventTracker

class ReportTypeEventAction : () -> Unit {
    override fun invoke() {
        EventTracker.trackWithPairs(
            EventCatalog.EVENT_ACCOUNT_SETTING_TYPE,
            "type" to 1,
        )
    }
}
