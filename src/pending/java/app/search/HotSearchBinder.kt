/*
 * Renders hot-search data onto the search history fragment, handling the hot word list and the hot
 * tag labels separately. A section with content is filled, and its list and hint views are passed
 * to updateViewsVisibility. An empty section passes the same pair to showViews instead. Null data
 * passes all four views to showViews.
 */
package app.search

import com.meta.box.data.model.search.SearchTagData
import com.meta.box.ui.search.SearchHistoryFragment

class HotSearchBinder(private val fragment: SearchHistoryFragment) : (SearchTagData?) -> Unit {

    override fun invoke(tagData: SearchTagData?) {
        if (tagData != null) {
            if (tagData.hotSearch.isNullOrEmpty()) {
                SearchHistoryFragment.showViews(
                    fragment.binding.hotSearchListview,
                    fragment.binding.tvHotSearchWordHint
                )
            } else {
                fragment.hotSearchAdapter.value.submitList(tagData.hotSearch)
                fragment.updateViewsVisibility(
                    fragment.binding.hotSearchListview,
                    fragment.binding.tvHotSearchWordHint
                )
            }
            if (tagData.hotTags.isNullOrEmpty()) {
                SearchHistoryFragment.showViews(fragment.binding.tvHotTagHint, fragment.binding.hotTag)
            } else {
                // The label click callback does nothing.
                fragment.binding.hotTag.setLabels(tagData.hotTags) { _, _ -> }
                fragment.updateViewsVisibility(fragment.binding.tvHotTagHint, fragment.binding.hotTag)
            }
        } else {
            SearchHistoryFragment.showViews(
                fragment.binding.tvHotTagHint,
                fragment.binding.hotTag,
                fragment.binding.hotSearchListview,
                fragment.binding.tvHotSearchWordHint,
            )
        }
    }
}
