/*
 * Handles taps on search-history labels. When the label's data is a String keyword, it reports the
 * click through the fragment's view model with 4 and the 1-based position, and it also sends a
 * history-tag analytics event only when the search type is "normal".
 */
package app.search

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.search.SearchHistoryFragment
import android.widget.TextView
import com.meta.box.ui.view.LabelsView

class HistoryTagClickListener(
    private val fragment: SearchHistoryFragment
) : LabelsView.OnLabelClickListener {
    override fun onLabelClick(label: TextView, view: Any?, position: Int) {
        // Labels whose data is not a String are ignored.
        if (view is String) {
            fragment.viewModel.trackSearchClick(
                4,
                position + 1,
                view
            )
            if (fragment.args.searchType == "normal") {
                EventTracker.trackWithMap(
                    EventCatalog.SEARCH_HISTORY_TAG_CLICK,
                    mapOf("keyword" to view,
                        "searchtype" to "his"
                    )
                )
            }
        }
    }
}
