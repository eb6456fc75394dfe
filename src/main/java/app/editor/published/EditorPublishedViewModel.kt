/*
 * Holds a paged list of published games along with the screen's tab, game type, loading and query
 * choices. Each loaded page goes through handleGamesResult, which merges it into gamesLiveData and
 * keeps the last order id as the paging cursor. Deleting a game runs on viewModelScope, and when
 * the delete flow reports success the list is reloaded with the stored query.
 */
package app.editor.published

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.result.RecommendState
import app.util2.AppUtils.buildPagingState
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.UgcGameInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

class EditorPublishedViewModel(
    val metaRepository: MetaApiService
) : ViewModel() {

    private val gamesLazy = lazy { MutableLiveData<Pair<RecommendState, List<UgcGameInfo.Games>?>>() }

    /**
     * This is the paging cursor: the order id of the last game in the most recent non-empty page,
     * or null before any page has been stored.
     */
    var lastOrderId: String? = null

    val gamesLiveData: MutableLiveData<Pair<RecommendState, List<UgcGameInfo.Games>?>> = gamesLazy.value

    var selectedTab: Int = 0

    var selectedGameType: Int = 3

    var isLoading: Boolean = false

    var query: String? = null

    // Merges a loaded page into the current list and remembers the last order id for paging.
    fun handleGamesResult(result: DataResult<UgcGameInfo>) {
        val oldList = gamesLazy.value.value?.second as MutableList<UgcGameInfo.Games>?
        val newList = result.data?.games
        // A null cursor means no page has been recorded yet, so buildPagingState receives this
        // result as a refresh rather than an appended page.
        val isRefresh = lastOrderId == null
        val pair = oldList.buildPagingState(newList, isRefresh, result, result.data?.end == true)
        // An empty or failed page keeps the current lastOrderId.
        val lastGame = result.data?.games?.lastOrNull()
        lastGame?.id
        // For example, a page ending with a game whose orderId is "42" makes "42" the cursor for
        // the next loadMore.
        if (lastGame != null) lastOrderId = lastGame.orderId
        gamesLazy.value.value = pair
    }

    fun reload(query: String?) {
        viewModelScope.launch { refresh(query) }
    }

    fun loadMore(query: String?) {
        viewModelScope.launch { loadMorePage(query) }
    }

    fun delete(gameId: Long): Job {
        return viewModelScope.launch {
            // Every value the delete flow emits is handled by DeleteResultCollector inside this
            // coroutine.
            metaRepository.deleteUgcGame(gameId).collect(DeleteResultCollector(this@EditorPublishedViewModel))
        }
    }

    private class DeleteResultCollector(
        private val vm: EditorPublishedViewModel
    ) : FlowCollector<DataResult<Any?>> {
        override suspend fun emit(value: DataResult<Any?>) {
            if (value.isSuccess) {
                // Reloads with whatever query is stored when the result arrives, not the query
                // that was active when the delete started.
                vm.reload(vm.query)
            } else {
                // A failed delete is only logged with the result's message, and the list stays
                // unchanged.
                Timber.e("\u5220\u9664\u6e38\u620f\u51fa\u9519 " + value.message)
            }
        }
    }
}
