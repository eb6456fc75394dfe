/*
 * Click handler for the limit panel's switch button: it logs melderexToggleClick, then navigates
 * the community tab's NavController to melderex_toggle_fragment.
 */
package app.community

import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R

class MelderexToggleClickHandler(private val fragment: CommunityTabFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        EventTracker.trackEvent(
            EventCatalog.melderexToggleClick
        )
        fragment.findNavController().navigate(R.id.melderex_toggle_fragment)
    }
}
