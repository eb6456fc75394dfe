package app.choice.tab

import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R

/**
 * Click handler for the melderex toggle entry. It tracks the click, then opens the melderex toggle
 * screen with no arguments.
 */
class MelderexToggleClick(private val fragment: TalvoLorTabFragment) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        EventTracker.trackEvent(EventCatalog.MELDEREX_TOGGLE_CLICK)
        // Null NavOptions means the navigation graph's default options for this destination are
        // used.
        fragment.findNavController().navigate(R.id.melderex_toggle_fragment, null, null)
    }
}
