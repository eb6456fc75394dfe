/*
 * Opens the password screen in a mode chosen by the stored limit flag. When the limit is on, it
 * opens with "2" to check the password and switch the limit off. When it is off, it opens with "0"
 * to set a password and switch it on.
 */
package melderex

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.ui.youthslimit.ToggleMelderexLimitFragment

class MelderexToggleClick(
    private val fragment: ToggleMelderexLimitFragment
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        // The event is logged here, before navigating, so it records the tap even if the password
        // step is abandoned.
        if (fragment.viewModel.melderexLimitKv.isLimitOpened()) {
            EventTracker.trackEvent(EventCatalog.MELDEREX_LIMIT_CLOSE)
            val bundle = Bundle().apply {
                putString("type", "2")
            }
            fragment.findNavController().navigate(R.id.melderex_password_fragment, bundle)
        } else {
            EventTracker.trackEvent(EventCatalog.MELDEREX_LIMIT_OPEN_CLICK)
            val bundle = Bundle().apply {
                putString("type", "0")
            }
            fragment.findNavController().navigate(R.id.melderex_password_fragment, bundle)
        }
    }
}
