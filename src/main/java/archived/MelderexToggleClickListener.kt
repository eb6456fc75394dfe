/*
 * Click handler for the archive home tab that logs a MELDEREX_TOGGLE_CLICK event, then navigates
 * the fragment's nav controller to the melderex toggle destination without arguments or navigation
 * options.
 */
package archived

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.ui.archived.ArchivedHomeTabFragment

class MelderexToggleClickListener(
    private val fragment: ArchivedHomeTabFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        EventTracker.trackEvent(EventCatalog.MELDEREX_TOGGLE_CLICK)

        fragment.findNavController().navigate(R.id.melderex_toggle_fragment, null, null)
    }
}
