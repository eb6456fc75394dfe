/*
 * Logs an archived-home click event, then uses the fragment's nav controller to navigate to the
 * archived home tab with jumpPublished set to false in the arguments.
 */
package app.gamedetail.inout

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R
import com.meta.box.ui.detail.inout.GameDetailInOutFragment

class NavigateArchivedTabAction(private val fragment: GameDetailInOutFragment) : () -> Unit {
    override fun invoke() {
        EventTracker.trackEvent(EventCatalog.ARCHIVED_HOME_CLICK)
        val args = Bundle().apply {
            putBoolean("jumpPublished", false)
        }
        fragment.findNavController().navigate(R.id.archivedHomeTabFragment, args)
    }
}
