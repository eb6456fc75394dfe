/*
 * Logs BACKUP_CONFIRM_CLICK with button "2" and the dialog's fileId, which is read each time it is
 * invoked rather than at construction.
 */
package app.backup

import app.analytics.EventCatalog
import app.analytics.EventTracker

class BackupsSecondaryClickTracker(private val dialog: AutoBackupsDialog) : () -> Unit {
    override fun invoke() {
        EventTracker.trackWithPairs(
            EventCatalog.BACKUP_CONFIRM_CLICK,
            "button" to "2",
            "fileID" to dialog.fileId)
    }
}
