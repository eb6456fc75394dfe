/*
 * Handles the "more" tap on the hot circle card by logging the click, then navigating to the
 * circle-more destination with null card fields, contentType 1 and from 2.
 */
package home.community

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import app.analytics.EventCatalog
import app.analytics.EventTracker

class MoreCircleClick(private val fragment: CommunityTabFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        EventTracker.trackEvent(EventCatalog.HOT_CIRCLE_MORE_CLICK)
        fragment.findNavController()
            .navigate(R.id.editors_game_circle_more, bundleOf("cardId" to null, "cardName" to null, "cardType" to null, "contentType" to 1, "from" to 2))
    }
}
