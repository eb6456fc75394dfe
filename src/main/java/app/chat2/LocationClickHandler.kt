/*
 * Handles a tap on the location entry of the conversation screen. It logs an analytics event with
 * the item and discover type, then starts addFriendCoroutine in the view model's coroutine scope.
 */
package app.chat2

import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.friend.conversation.ConversationFragment
import kotlinx.coroutines.launch

internal class LocationClickHandler(private val fragment: ConversationFragment) : Function1<View, Unit> {
    override fun invoke(it: View) {

        EventTracker.trackEvent(EventCatalog.EVENT_SLOT_N3, mapOf("item" to "location", "discover_type" to "10"))
        fragment.viewModel.apply {
            viewModelScope.launch {

                // this@apply is the fragment's view model, so the coroutine is given its own
                // scope's owner.
                addFriendCoroutine(this@apply)
            }
        }
    }
}
