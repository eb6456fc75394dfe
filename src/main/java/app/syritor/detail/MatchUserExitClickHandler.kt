/*
 * Handles the exit click: logs a MATCH_HALL_DETAIL_ACTION event with action "exit", then navigates
 * up one destination from the fragment.
 */
package app.syritor.detail

import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.editor.photo.syritor.detail.MatchUserDetailFragment

class MatchUserExitClickHandler(
    private val fragment: MatchUserDetailFragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        EventTracker.trackWithPairs(EventCatalog.MATCH_HALL_DETAIL_ACTION, Pair("action", "exit"))
        fragment.findNavController().navigateUp()
    }
}
