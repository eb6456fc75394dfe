/*
 * Pages published archived games through a cursor and exposes them in one LiveData as a pair of
 * load state and accumulated list. refresh resets the cursor and replaces the list, loadMore
 * appends, and delete refreshes after a successful removal. handleResult sets the state, updates
 * the list and advances the cursor, so the cursor's value when a result arrives decides between
 * replacing and appending.
 */
package app.archived2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.archived.ArchivedMainInfo
import kotlinx.coroutines.launch
import app.data.api.MetaApiService
import app.result.RecommendState

class ArchivedPublishedViewModel(
    private val metaRepository: MetaApiService,
) : ViewModel() {

    private val lazyLiveData =
        lazy { MutableLiveData<Pair<RecommendState, MutableList<ArchivedMainInfo.Games>?>>() }
    /**
     * liveData and getPublishedLiveData both return the one instance the lazy creates.
     */
    val liveData = lazyLiveData.value
    fun getPublishedLiveData() = lazyLiveData.value

    /**
     * -1 means fetch from the first page. It also blocks loadMore, and handleResult sets it back
     * to -1 when a page has no games.
     */
    private var cursor = -1L

    fun refresh() {
        viewModelScope.launch {
            cursor = -1L
            metaRepository.fetchPublished(cursor)
                .collect { result ->
                    handleResult(result)
                }
        }
    }

    fun loadMore() {
        viewModelScope.launch {
            if (cursor == -1L) return@launch
            metaRepository.fetchPublished(cursor).collect { result ->
                if (cursor != -1L) {           // loadMore开始-refresh结束，能保证连续的setList操作一定在主线程吗？
                    handleResult(result)
                }
            }
        }
    }

    private fun handleResult(result: DataResult<ArchivedMainInfo>) {
        val state = RecommendState()
        if (result.isSuccess) {
            state.status = when {
                // A -1 cursor always yields Refresh, even when the data is marked as the end.
                cursor == -1L -> LoadType.Refresh
                result.data?.end == true -> {
                    LoadType.End
                }
                else -> LoadType.LoadMore
            }

            if (cursor == -1L) {
                getPublishedLiveData().value = state to (result.data?.games?.toMutableList() ?: mutableListOf())
            } else {
                if (result.data?.games.isNullOrEmpty()) {
                    getPublishedLiveData().value = state to getPublishedLiveData()?.value?.second
                } else {
                    // Appends into the list the LiveData already holds, then posts that same list
                    // again with the new state.
                    result.data?.games?.let { getPublishedLiveData()?.value?.second?.addAll(it) }
                    getPublishedLiveData().value = state to getPublishedLiveData()?.value?.second
                }
            }
            // The next cursor is the last game's id, e.g. ids [10, 7, 3] give 3. On an empty list
            // last() throws, and runCatching turns that into -1.
            cursor = runCatching {
                result.data?.games?.last()?.id ?: -1L
            }.getOrNull() ?: -1L
        } else {
            state.status = LoadType.Fail
            state.message = result.message
            // On failure the cursor is left unchanged, so the same page can be requested again.
            getPublishedLiveData().value = state to getPublishedLiveData()?.value?.second
        }
    }

    fun delete(id: Long) = viewModelScope.launch {
        metaRepository.deletePublished(-1, id).collect {
            if (it.isSuccess) {
                refresh()
            }
        }
    }

}
