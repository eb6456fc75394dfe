/*
 * Handles a view click by recording the recent-play click event and navigating to the
 * ugcRecentPlay destination.
 */
package app.editor.tab

import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R

class RecentPlayNavAction(private val fragment: EditorSquareFragment) : Function1<View, Unit> {
    override fun invoke(viewCreated: View) {
        // Tracking comes first, so the event is sent even if navigation then fails.
        EventTracker.trackEvent(EventCatalog.UGC_RECENT_PLAY_CLICK)
        fragment.findNavController().navigate(R.id.ugcRecentPlay)
    }
}
