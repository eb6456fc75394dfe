/*
 * Reacts to search text. Empty text sets the tab index to 1 and, when hasMore is set, also clears
 * the related-word results and lastQuery. Non-empty text starts RelatedWordUseCase only when
 * hasMore and firstLoad are true and either lastQuery is empty or relatedWordResultsView differs
 * from the word.
 */
package app.search

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SearchWordListener(private val fragment: BaseSearchFragment) : (String) -> Unit {

    override fun invoke(word: String) {
        if (word.isEmpty()) {
            fragment.viewModel.run {
                if (hasMore) {
                    relatedWordResults.value?.clear()
                    lastQuery = null
                }
            }
            fragment.viewModel.setTabIndex(1)
        } else {
            fragment.viewModel.run {
                if (hasMore) {
                    if (TextUtils.isEmpty(lastQuery) || relatedWordResultsView != word) {
                        if (firstLoad) {
                            lastQuery = word
                            // The use case gets the view model and runs in its scope, so it is
                            // cancelled when the view model is cleared.
                            viewModelScope.launch { RelatedWordUseCase(word, this@run).load() }
                        }
                    }
                }
            }
        }
    }
}
