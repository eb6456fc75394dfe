/*
 * Drops a search request arriving within a second of the last one, otherwise runs it and records
 * the word, then falls back to the preset keyword or saves history and resets the search UI.
 */
package app.search

import android.text.TextUtils
import com.meta.box.util.extension.hideKeyboard
import app.util6.ToastUtil2
import com.meta.box.R

class SearchKeywordHandler(
    private val fragment: BaseSearchFragment,
    private val keyword: String
) : Function2<String, Boolean, Unit> {
    override fun invoke(key: String, isSearchPage: Boolean) {
        // Ignore repeated searches within one second
        if (System.currentTimeMillis() - fragment.lastSearchTime in 0..1000) return
        fragment.search(key, isSearchPage)
        // Stamped after search returns, so the one-second window starts when the previous search
        // finishes.
        fragment.lastSearchTime = System.currentTimeMillis()
        fragment.viewModel.currentWord = key
        // An empty key is still searched; the preset keyword then replaces it, or a toast shows if
        // that is empty too.
        if (TextUtils.isEmpty(fragment.viewModel.currentWord)) {
            if (keyword.isEmpty()) {
                ToastUtil2.showToastRes(R.string.must_input_keyword)
            } else {
                fragment.viewModel.currentWord = keyword
            }
        } else {
            fragment.viewModel.saveSearchHistory(fragment.viewModel.currentWord, fragment.getInitialQuery().orEmpty())
            fragment.binding.searchView.hideKeyboard()
            fragment.viewModel.setTabIndex(3)
            fragment.onSearchReset()
        }
    }
}
