/*
 * Reports the cancel-logoff outcome with a toast, and only on success also navigates up and leaves
 * the time-count screen.
 */
package app.logoff

import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.ui.logoff.LogoffTimeCountFragment
import com.meta.box.util.extension.showToastRes

fun LogoffTimeCountFragment.processCancelLogoffResult(success: Boolean) {
    if (!success) {
        showToastRes(R.string.cancel_logoff_failed)
    } else {
        showToastRes(R.string.cancel_logoff)
        this.findNavController().navigateUp()
    }
}
