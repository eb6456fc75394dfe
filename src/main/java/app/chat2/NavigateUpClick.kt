package app.chat2

import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.friend.conversation.ConversationFragment

/**
 * Navigate up to the parent screen.
 *
 * Logs an analytics event, then navigates up from the conversation.
 */
class NavigateUpClick(
    private val fragment: ConversationFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The event is logged before navigating, so it is recorded even if navigateUp has nothing
        // to pop.
        EventTracker.trackEvent(EventCatalog.EVENT_SLOT_J2_UPPER, mapOf("version" to 2))
        fragment.findNavController().navigateUp()
    }
}
