/*
 * Click handler that logs the record-end dialog's close event with the dialog's gameId, then
 * dismisses the dialog.
 */
package app.sybeno

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View

class GameIdStatDismissClick(val dialog: ScreenRecordEndDialog) : Function1<View, Unit> {
    override fun invoke(view: View) {
        EventTracker.trackWithMap(
            EventCatalog.recordEndDialogClose,
            mapOf(
                "gameid" to dialog.gameId
            )
        )

        dialog.dismiss()
    }
}
