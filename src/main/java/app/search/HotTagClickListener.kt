/*
 * Handles taps on hot-search labels that carry a SearchTag. It saves the keyword into search
 * history under the fragment's search type, reports the click with 3 and the 1-based position, and
 * sends a hot-tag analytics event only for the "normal" search type.
 */
package app.search

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.search.SearchTag
import com.meta.box.ui.search.SearchHistoryFragment
import android.widget.TextView
import com.meta.box.ui.view.LabelsView

class HotTagClickListener(
    private val fragment: SearchHistoryFragment
) : LabelsView.OnLabelClickListener {
    override fun onLabelClick(label: TextView, view: Any?, position: Int) {
        if (view is SearchTag) {
            val keyword = view.keyword
            // The position is zero-based, so the first label becomes 1 and its event value reads
            // "hottags_1".
            val searchToType = position + 1
            fragment.viewModel.saveSearchHistory(keyword, fragment.args.searchType)
            fragment.viewModel.trackSearchClick(
                3,
                searchToType,
                keyword
            )
            if (fragment.args.searchType == "normal") {
                EventTracker.trackWithMap(
                    EventCatalog.SEARCH_HOT_TAG_CLICK,
                    mapOf("keyword" to view.keyword,
                        "search_to_type" to "hottags_${searchToType}"
                    )
                )
            }
        }
    }
}
