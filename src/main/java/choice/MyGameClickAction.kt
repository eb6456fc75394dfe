/*
 * Click handler that records a slot event and then navigates the fragment's nav controller to the
 * my_game destination, with no arguments or navigation options.
 */
package choice

import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R

class MyGameClickAction(
    private val fragment: ChoiceHomeFragment,
) : (View) -> Unit {

    override fun invoke(p1: View) {
        val eventKey = kotlin.run {
            EventCatalog.EVENT_SLOT_R3_UPPER
        }
        EventTracker.trackEvent(eventKey)
        val actionId = kotlin.run {
            R.id.my_game
        }
        fragment.findNavController().navigate(actionId, null, null)
    }
}
