/*
 * A UGC search screen built on BaseSearchFragment, with history turned off, no result fragment,
 * and UgcSearchResultFragment as the related fragment. Submitting a query only logs an analytics
 * event with the query text. Results are loaded in onSearchReset, which reads the base view
 * model's current word and passes it to the UGC view model.
 */
package com.meta.box.ui.search.ugc

import app.analytics.EventCatalog
import app.analytics.EventTracker
import androidx.fragment.app.Fragment
import com.meta.box.R
import com.meta.box.ui.search.SearchHistoryFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.search.BaseSearchFragment
import ui.search.ugc.UgcSearchResultFragment
import ui.search.ugc.UgcSearchViewModel

class UgcSearchFragment : BaseSearchFragment() {

    private val ugcViewModel: UgcSearchViewModel by viewModel()

    private val keyword = ""

    override fun getPageName() = "ugc_search_root"

    override fun loadFirstData() {}

    override fun isHistoryEnabled(): Boolean {
        return false
    }

    override fun createHistoryFragment(): SearchHistoryFragment {
        return SearchHistoryFragment.newInstance("")
    }

    override fun createResultFragment(): Fragment? {
        return null
    }

    override fun createRelateFragment(): Fragment {
        return UgcSearchResultFragment()
    }

    override fun getSearchHint(): String {
        return getString(R.string.search_game)
    }

    override fun getInitialQuery(): String {
        return keyword
    }

    /**
     * Records the query under UGC_SEARCH and does not load results; loading is done in
     * onSearchReset.
     */
    override fun search(query: String, forceSearch: Boolean) {
        EventTracker.trackWithPairs(
            EventCatalog.UGC_SEARCH,
            "content" to query
        )
    }

    override fun onSearchReset() {
        // Reads the word from the base class's viewModel, not from ugcViewModel.
        val searchKey = viewModel.currentWord
        // A null or empty word skips the reload.
        if (!searchKey.isNullOrEmpty()) {
            ugcViewModel.loadSearchResults(searchKey, true)
        }
    }

    override fun onHistoryCleared() {
        EventTracker.trackEvent(EventCatalog.UGC_SEARCH_HISTORY_CLEAR)
    }
}
