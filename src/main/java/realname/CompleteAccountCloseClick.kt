/*
 * Close button of the complete-account dialog: tracks channel 0, the dialog content as gameid, and
 * type "1", then dismisses.
 */
package realname

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker

class CompleteAccountCloseClick(private val dialog: CompleteAccountDialog) : (View) -> Unit {
    override fun invoke(p1: View) {
        EventTracker.trackEvent(EventCatalog.COMPLETE_ACCOUNT_CLICK, mapOf("channel" to 0, "gameid" to dialog.dialogContent, "type" to "1"))
        dialog.dismiss()
    }
}
