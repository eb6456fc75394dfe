/*
 * Runs a paged keyword search and publishes the results to one of two LiveData lists, chosen by
 * listKey. The key "result" publishes a RecommendState with the items, and any other key publishes
 * the keyword with the items. Subclasses supply fetchPage, extractItems and hasNoMore. search
 * calls fetchPage on the view model's scope, collects each emitted DataResult and appends the
 * extracted items to the list the chosen LiveData already holds. keyword must be non-empty before
 * search does anything.
 */
package app.community.addgame

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.RecommendState
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class BaseAddGameItemViewModel<T1: Any, T2> : ViewModel() {

    var keyword: String? = null
    val resultData = MutableLiveData<Pair<RecommendState, MutableList<T1>?>>()
    val resultLiveData: LiveData<Pair<RecommendState, MutableList<T1>?>> = resultData
    val keyedResultsData = MutableLiveData<Pair<String, MutableList<T1>?>>()
    val keyedResultsLiveData: LiveData<Pair<String, MutableList<T1>?>> = keyedResultsData
    /**
     * Last page that loaded successfully. It only advances on success, so a failed load-more asks
     * for the same page again next time.
     */
    var page = 1

    fun search(listKey: String, isRefresh: Boolean) {
        val keyword = keyword
        if (keyword.isNullOrEmpty()) return
        // A refresh always asks for page 1, and a load-more asks for the page after the last one
        // that loaded, e.g. page 3 gives 4.
        val initPage = if (isRefresh) 1 else page + 1
        val loading = RecommendState(status = LoadType.Loading)

        // Setting the list to null on refresh makes oldData below null, so refreshed items go into
        // a new list instead of being appended to the old one.
        if (isRefresh) {
            if (listKey == "result") {
                resultData.value = Pair(loading, null)
            } else {
                keyedResultsData.value = Pair(keyword, null)
            }
        }

        viewModelScope.launch {
            return@launch fetchPage(
                page = initPage,
                keyword = keyword
            ).collect {
                val recommendState = RecommendState()
                var loadType = if (isRefresh) LoadType.Refresh else LoadType.LoadMore
                // Reads whichever list is currently published for this key. That list is mutated
                // in place and republished.
                val oldData = if (listKey == "result") resultData.value?.second else keyedResultsData.value?.second
                // New items are appended to the list already held by the LiveData
                val newDataList = oldData ?: ArrayList()
                if (it.isSuccess) {
                    page = initPage
                    val dataList = extractItems(it)
                    // Paging ends when the result reports no more or the page has no items. A
                    // successful empty page is published with End status, and updateSize keeps its
                    // default.
                    if (hasNoMore(it) || dataList.isNullOrEmpty()) {
                        loadType = LoadType.End
                    }
                    if (!dataList.isNullOrEmpty()) {
                        recommendState.updateSize = dataList.size
                        newDataList.addAll(dataList)
                    }
                    recommendState.status = loadType
                    if (listKey == "result") {
                        resultData.value = Pair(recommendState, newDataList)
                    } else {
                        keyedResultsData.value = Pair(keyword, newDataList)
                    }
                } else {
                    // On failure the items already held are republished unchanged with Fail
                    // status, and page is not advanced.
                    recommendState.status = LoadType.Fail
                    if (listKey == "result") {
                        resultData.value = Pair(recommendState, newDataList)
                    } else {
                        keyedResultsData.value = Pair(keyword, newDataList)
                    }
                }
            }
        }
    }

    abstract fun extractItems(result: DataResult<*>): ArrayList<T1>?

    abstract fun hasNoMore(result: DataResult<T2>): Boolean

    abstract suspend fun fetchPage(page: Int, keyword: String): Flow<DataResult<T2>>

}
