package app.home

import android.content.DialogInterface
import app.analytics.EventCatalog
import app.analytics.EventTracker

/**
 * A cancelled update dialog (back press or outside tap) counts as ignoring the update.
 */
class UpdateCancelListener(private val params: HashMap<String, Any>) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        EventTracker.trackWithMap(EventCatalog.UPDATE_DIALOG_CLICK_IGNORE, params)
    }
}
