/*
 * Handles a view click by recording the search click event and navigating to the ugcSearch
 * destination.
 */
package app.editor.tab

import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R

class SearchNavAction(private val fragment: EditorSquareFragment) : Function1<View, Unit> {
    override fun invoke(viewCreated: View) {
        // Tracking first means the event is counted even if navigation then fails.
        EventTracker.trackEvent(EventCatalog.UGC_SEARCH_CLICK)
        fragment.findNavController().navigate(R.id.ugcSearch)
    }
}
