/*
 * Handles the clear-confirmation fragment result: when it arrives with a true flag, it logs an
 * edit-click event, flips the dialog fragment's edit state and redraws it.
 */
package realname

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.meta.box.ui.realname.RealNameDialogFragment

internal class FragmentResultHandler(private val fragment: RealNameDialogFragment)
    : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestKey != "ConfirmClearRealNameDialog") return
        if (result.getBoolean("ConfirmClearRealNameDialog")) {
            EventTracker.trackWithPairs(
                EventCatalog.userTabIdentificationPageEditClick,
                Pair("type", 1)
            )
            // Toggling rather than setting means each confirmed result switches edit mode the
            // other way.
            fragment.isEditState = !fragment.isEditState
            fragment.refreshViewState()
        }
    }
}
