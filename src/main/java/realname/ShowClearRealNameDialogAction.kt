/*
 * Opens the clear-real-name confirmation dialog from a real-name fragment and wires up its answer.
 * It shows the dialog on the activity's fragment manager and logs a show event. It then registers
 * a ClearRealNameResultListener for the dialog's result key and logs a click event.
 */
package realname

import realname.dialog.ConfirmClearRealNameDialog
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.realname.RealNameFragment

class ShowClearRealNameDialogAction(
    private val fragment: RealNameFragment
) : () -> Unit {
    override fun invoke() {
        val dialog = ConfirmClearRealNameDialog()
        dialog.show(fragment.requireActivity().supportFragmentManager, "realname")
        EventTracker.trackEvent(EventCatalog.CLEAR_REAL_NAME_DIALOG_SHOW)
        val fragmentManager = fragment.requireActivity().supportFragmentManager
        val requestKey = "ConfirmClearRealNameDialog"
        val owner = fragment.viewLifecycleOwner
        val resultListener = ClearRealNameResultListener(fragment)
        // The listener is tied to the fragment's view lifecycle, so it is removed when that view
        // is destroyed. The key must equal the one under which the dialog sets its result, and
        // registering again for the same key replaces the earlier listener.
        fragmentManager.setFragmentResultListener(requestKey, owner, resultListener)
        EventTracker.trackWithMap(EventCatalog.CLEAR_REAL_NAME_CLICK, null)
    }
}
