/*
 * Loads the paged list of liked archived games for this screen and forwards like and unlike
 * requests to the repository. loadData publishes a Loading state, then collects the repository
 * flow for the current page into LoadResultCollector. The collector merges the page into the shown
 * list, advances the page and publishes a (state, list) pair on liveData. The page counter and
 * loadedIds are shared by loadData and the collector, and only a refresh resets them.
 */
package app.archived.mylike

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.result.RecommendState
import app.util6.AppraiseLiveData
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.archived.ArchivedMainInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ArchivedILikeViewModel(
    val metaRepository: MetaApiService,
) : ViewModel() {
    /**
     * Pairs the load state with the accumulated game list; the UI observes it through viewData,
     * and the collector reads the current list back from viewData.
     */
    val liveData by lazy {
        MutableLiveData<Pair<RecommendState, MutableList<ArchivedMainInfo.Games>?>>()
    }
    val keywordData = AppraiseLiveData<String>()

    val viewData: LiveData<Pair<RecommendState, MutableList<ArchivedMainInfo.Games>?>> = liveData
    val keyword: LiveData<String> = keywordData
    val indexMap by lazy { hashMapOf<String, Int>() }

    /**
     * The next page to request; it starts at 1 and is incremented only after a successful
     * response.
     */
    private var page = 1
    /**
     * Ids of every game shown since the last refresh, used to drop games that appear again on
     * later pages.
     */
    private val loadedIds = hashSetOf<Long>()

    fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
            loadedIds.clear()
        }
        // Keeps the current list while marking Loading, so items already on screen are not lost.
        liveData.value =
            RecommendState(status = LoadType.Loading) to liveData.value?.second
        viewModelScope.launch {
            metaRepository.getArchivedGames(page).collect(LoadResultCollector(this@ArchivedILikeViewModel, isRefresh))
        }
    }

    class LoadResultCollector<T>(
        private val viewModel: ArchivedILikeViewModel,
        private val isRefresh: Boolean
    ): FlowCollector<T> {
        override suspend fun emit(value: T) {
            value as DataResult<ArchivedMainInfo>
            val state = RecommendState()
            // A successful refresh starts from an empty list; a failed refresh or a load-more
            // keeps appending to the list already shown, or to a new list if none exists yet.
            val currentList = if (isRefresh && value.isSuccess) mutableListOf() else viewModel.viewData.value?.second ?: mutableListOf()
            if (value.isSuccess) {
                value.data?.let { data ->
                    state.status = when {
                        data.end -> LoadType.End
                        isRefresh -> LoadType.Refresh
                        else -> LoadType.LoadMore
                    }
                    // skip games already loaded on earlier pages
                    data.games?.filter {
                        // HashSet.add returns false for an id it already holds; e.g. page 1 with
                        // ids 1,2,3 and then page 2 with ids 3,4 appends only 4.
                        viewModel.loadedIds.add(it.id)
                    }?.let {
                        currentList.addAll(it)
                    }
                }
                // Runs only on success, so the next loadData(false) asks for the following page,
                // while a failure retries the same page.
                viewModel.page++
            } else {
                // On failure the list is published unchanged, together with the server message.
                state.status = LoadType.Fail
                state.message = value.message
            }
            viewModel.liveData.value = state to currentList
        }
    }

    /**
     * The flow is collected only so that the request runs; its emissions are ignored and liveData
     * is not updated.
     */
    fun changeLikeState(isLike: Boolean, gameId: Long) {
        viewModelScope.launch {
            metaRepository.changeLikeState(
                isLike, gameId
            ).collect { }
        }
    }
}
