package app.search

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Scrolls the result list to the position and offset that searchByWord posted; null does nothing.
 */
class PendingScrollObserver(private val fragment: BaseSearchFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val (position, offset) = value as? Pair<*, *> ?: return
        if (position !is Int || offset !is Int) return
        val result = fragment.childFragmentManager.findFragmentByTag("result") as? SearchResultFragment ?: return
        if (!result.isAdded || result.view == null) return
        (result.binding.resultList.layoutManager as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(position, offset)
    }
}
