/*
 * On click, logs the share dialog's parameter map under a log-and-dismiss event, then closes the
 * dialog.
 */
package app.mgs.dialog

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker

class LogAndDismissClickListener(private val host: ShareDialog) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        EventTracker.trackWithMap(
            EventCatalog.LOG_AND_DISMISS,
            host.paramsLazy.value
        )
        // Dismissal comes after logging, so the event is sent while the dialog is still open.
        host.dismiss()
    }
}
