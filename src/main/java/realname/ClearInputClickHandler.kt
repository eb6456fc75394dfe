/*
 * Handles a click on the real-name dialog: while the dialog is shown, it logs an edit click,
 * empties both inputs and calls initInputListeners again; otherwise it has RealNameWindows dismiss
 * all dialogs and notify the result.
 */
package realname

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import viewbinding.RealNameAuthBinding

class ClearInputClickHandler(
    private val binding: RealNameAuthBinding,
    private val dialog: RealNameGameDialog
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (dialog.dialogShown) {
            val eventParams = mutableMapOf<String, Any?>("type" to 0)
            // The dialog's extras are added after "type", so an extra keyed "type" replaces the 0.
            eventParams.putAll(dialog.extraParams)
            EventTracker.trackWithMap(EventCatalog.userTabIdentificationPageEditClick, eventParams)

            binding.identifyRealNameInput.setText("")
            binding.identifyNumberInput.setText("")
            dialog.initInputListeners()
        } else {
            RealNameWindows.dismissAllDialogs()
            RealNameWindows.notifyRealNameResult()
        }
    }
}
