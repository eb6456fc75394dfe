/*
 * Shows the confirm-clear dialog on the fragment's activity, then registers a
 * FragmentResultHandler for that dialog's result and logs a show event and an expose event.
 */
package realname

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.realname.RealNameDialogFragment
import realname.dialog.ConfirmClearRealNameDialog

class ConfirmClearDialogAction(
    private val fragment: RealNameDialogFragment
) : () -> Unit {

    override fun invoke() {
        val dialog = ConfirmClearRealNameDialog()
        val fragmentManager = fragment.requireActivity().supportFragmentManager
        dialog.show(fragmentManager, "realname")
        EventTracker.trackEvent(EventCatalog.CONFIRM_CLEAR_DIALOG_SHOW)

        // The result key "ConfirmClearRealNameDialog" differs from the show tag "realname", and
        // binding to the view lifecycle removes the listener once the fragment's view is
        // destroyed.
        fragment.requireActivity().supportFragmentManager.setFragmentResultListener(
            "ConfirmClearRealNameDialog",
            fragment.viewLifecycleOwner,
            FragmentResultHandler(fragment)
        )
        EventTracker.trackWithMap(EventCatalog.CONFIRM_CLEAR_DIALOG_EXPOSE, null)
    }
}
