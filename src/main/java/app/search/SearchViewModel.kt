/*
 * Holds the search screen's state and starts its loads. Each load runs in viewModelScope through a
 * fetcher or loader that writes back into this model's LiveData fields, which the screen reads
 * through the matching view properties. currentWord is the shared input: search, trackSearchClick
 * and searchByWord set or read it, and the fetchers use it for highlighting. Search history lives
 * in the repository's key-value store under "key_search_history" and is edited in place before
 * each write.
 */
package app.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di2.DeviceInfo2
import app.data.api.MetaApiService
import app.result.RecommendState
import app.util6.AppraiseLiveData
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.search.SearchGameDisplayInfo
import com.meta.box.data.model.search.SearchGameInfo
import com.meta.box.data.model.search.SearchTagData
import kotlinx.coroutines.launch

class SearchViewModel(
    val metaRepository: MetaApiService,
    val commonParamsProvider: DeviceInfo2,
) : ViewModel() {

    /**
     * The word that is searched and highlighted. search does nothing while it is null or empty.
     */
    var currentWord: String? = null

    var lastQuery: String? = null

    var hasMore: Boolean = false

    /**
     * The last page that loaded successfully. A load-more requests the page after it.
     */
    var pageIndex: Int = 0

    var firstLoad: Boolean = true

    /**
     * The inner list is mutable because SearchFetcher appends later pages to it.
     */
    val searchResults = MutableLiveData<Pair<RecommendState, MutableList<SearchGameDisplayInfo>?>>()
    val searchResultsView: LiveData<Pair<RecommendState, MutableList<SearchGameDisplayInfo>?>> = searchResults
    val recommendResults = MutableLiveData<Pair<RecommendState, List<SearchGameDisplayInfo>?>>()
    val recommendResultsView: LiveData<Pair<RecommendState, List<SearchGameDisplayInfo>?>> = recommendResults
    val relatedWordResults = MutableLiveData<MutableList<SearchGameDisplayInfo>?>()
    val relatedWordResultsView: LiveData<MutableList<SearchGameDisplayInfo>?> = relatedWordResults
    val historyWords = MutableLiveData<List<String>?>()
    val historyWordsView: LiveData<List<String>?> = historyWords
    val hotTagData = MutableLiveData<SearchTagData?>()
    val hotTagDataView: LiveData<SearchTagData?> = hotTagData
    /**
     * Starts at tab 1. The search paths switch it to tab 3.
     */
    val tabIndex = MutableLiveData(1)
    val tabIndexView: LiveData<Int> = tabIndex

    val pendingScroll = AppraiseLiveData<Pair<Int, Int>?>()
    /**
     * This is the same object as pendingScroll, not a read-only view of it.
     */
    val pendingScrollView = pendingScroll

    /**
     * Search type and source id of the last search started by a click, used again when the
     * search is repeated.
     */
    val hideBd = MutableLiveData<Pair<Int, Int>>()

    fun loadHistoryWords(searchType: String) {
        viewModelScope.launch { loadHistory(searchType, this@SearchViewModel) }
    }

    fun loadHotTagData(searchType: String) {
        viewModelScope.launch { loadHotWord(searchType, this@SearchViewModel) }
    }

    fun loadRecommendGames() {
        viewModelScope.launch { RecommendFetcher(this@SearchViewModel).fetch() }
    }

    fun requestRelatedWords(keyword: String?) {
        viewModelScope.launch { RelatedWordFetcher(keyword, this@SearchViewModel).fetch() }
    }

    fun clearHistory(searchType: String) {
        val searchHistoryKv = metaRepository.searchHistoryKv
        val savedWords = searchHistoryKv.searchHistory
        // When no set is stored, savedWords stays null and that null is passed to putStringSet.
        savedWords?.clear()
        searchHistoryKv.storage.putStringSet("key_search_history", savedWords)
        // Posts null rather than an empty list.
        historyWords.postValue(null)
    }

    /**
     * Searches a word picked from the history or hot lists: searchType 2 hot word, 3 hot tag,
     * 4 history; sourceId is its one-based place in the list.
     */
    fun trackSearchClick(searchType: Int, sourceId: Int, keyword: String) {
        currentWord = keyword
        hideBd.value = searchType to sourceId
        setTabIndex(3)
        // This is always a refresh, so the search starts again from page 0.
        search(searchType, sourceId, true)
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod", "CognitiveComplexMethod", "NestedBlockDepth")
    fun saveSearchHistory(keyword: String?, searchType: String) {
        // Only "normal" searches are recorded. A null keyword or a missing stored set records
        // nothing.
        keyword ?: return
        if (searchType != "normal") {
            return
        }
        val searchHistoryKv = metaRepository.searchHistoryKv
        val history = searchHistoryKv.searchHistory
        history ?: return
        // Drop the oldest entry once the history is full
        if (history.size >= 8 && !history.contains(keyword)) {
            // Eviction is skipped when the keyword is already saved; it is then removed and
            // re-added below, so the history keeps its 8 entries.
            val iterator = history.iterator()
            // Removes whichever entry the set's iterator yields first. For example, with 8 saved
            // words and a new keyword, one entry is removed here and the keyword is added below,
            // leaving 8.
            if (iterator.hasNext()) {
                iterator.next()
                iterator.remove()
            }
        }
        if (history.contains(keyword)) {
            history.remove(keyword)
        }
        history.add(keyword)
        // The edited set is written back whole, under the same key that clearHistory uses.
        searchHistoryKv.storage.putStringSet("key_search_history", history)
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod", "CognitiveComplexMethod", "NestedBlockDepth")
    fun search(searchType: Int, sourceId: Int, isRefresh: Boolean) {
        val keyword = currentWord
        if (keyword.isNullOrEmpty()) {
            return
        }

        // For example, pageIndex 2 with isRefresh false requests page 3, while a refresh always
        // requests page 0.
        val pageIt = if (isRefresh) 0 else pageIndex + 1

        // Before a refresh, both result lists are reset to null with a Loading state, so old rows
        // and recommendations are dropped.
        if (isRefresh) {
            val searchState = RecommendState(status = LoadType.Loading)
            recommendResults.postValue(searchState to null)
            searchResults.postValue(searchState to null)

        }

        viewModelScope.launch {
            SearchFetcher(this@SearchViewModel, keyword, pageIt, isRefresh, searchType, sourceId).fetch()
        }
    }

    fun setTabIndex(index: Int) {
        // Posts only when the tab changes, so observers are not notified again for the same index.
        if (tabIndex.value == null || index != tabIndex.value) {
            tabIndex.postValue(index)
        }
    }

    /**
     * Sets the word, switches to tab 3 and posts the scroll position and offset. It does not start
     * a search itself.
     */
    fun searchByWord(position: Int, offset: Int, word: String) {
        currentWord = word
        setTabIndex(3)
        pendingScroll.postValue(position to offset)
    }

    companion object {
        /**
         * Sets reqId on each input item in place, then wraps each item in a display row with
         * displayName and tagsHighLight highlighted for currentWord. The result of map is cast to
         * ArrayList so that SearchFetcher can append later pages to it.
         */
        @JvmStatic
        fun toDisplayInfos(
            viewModel: SearchViewModel,
            list: List<SearchGameInfo>,
            reqId: String?,
            currentWord: String?
        ): ArrayList<SearchGameDisplayInfo> {
            val searchKey = currentWord
            return list.onEach { it.reqId = reqId }.map {
                SearchGameDisplayInfo(
                    it,
                    SearchHighlightUtil.highlightKeyword(it.displayName, searchKey),
                    SearchHighlightUtil.highlightKeyword(it.tagsHighLight, searchKey)
                )
            } as ArrayList<SearchGameDisplayInfo>
        }
    }
}
