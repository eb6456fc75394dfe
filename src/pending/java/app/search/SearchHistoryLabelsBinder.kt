/*
 * Shows the search history words as labels on the fragment. A null or empty list passes the
 * history and hint views to showViews without setting labels; otherwise the labels are set and
 * updateViewsVisibility gets that pair.
 */
package app.search

import com.meta.box.ui.search.SearchHistoryFragment

class SearchHistoryLabelsBinder(private val fragment: SearchHistoryFragment) : (List<String>?) -> Unit {

    override fun invoke(labels: List<String>?) {
        val list = labels
        if (list.isNullOrEmpty()) {
            SearchHistoryFragment.showViews(fragment.binding.history, fragment.binding.rlHistoryHint)
        } else {
            fragment.binding.history.setLabels(labels)
            fragment.updateViewsVisibility(fragment.binding.history, fragment.binding.rlHistoryHint)
        }
    }
}
