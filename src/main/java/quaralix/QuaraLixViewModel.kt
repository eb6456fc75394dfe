/*
 * Loads pages of liked UGC games and publishes each outcome as a (state, accumulated list) pair on
 * dataLiveData. loadData first posts Loading with the current list, then collects the repository
 * flow for page 1 on refresh or for pageIndex otherwise. LoadResultCollector turns each emitted
 * result into a new pair. Load-more adds to the list already held in the LiveData instead of
 * copying it.
 */
package quaralix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.editor.UgcGameInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.result.RecommendState

class QuaraLixViewModel(private val metaRepository: MetaApiService) : ViewModel() {
    private object LiveDataInitializer : () -> MutableLiveData<Pair<RecommendState, List<UgcGameInfo.Games>?>> {
        override fun invoke(): MutableLiveData<Pair<RecommendState, List<UgcGameInfo.Games>?>> = MutableLiveData()
    }

    private val dataLiveDataLazy = lazy(LiveDataInitializer)
    private val liveData: MutableLiveData<Pair<RecommendState, List<UgcGameInfo.Games>?>>
        get() = dataLiveDataLazy.value

    /**
     * Reading the getter here creates the lazy value at construction, so dataLiveData and liveData
     * are the same object.
     */
    val dataLiveData: MutableLiveData<Pair<RecommendState, List<UgcGameInfo.Games>?>> = liveData
    /**
     * Next page to request on load-more. A refresh asks for page 1 and sets it to 2 once that page
     * succeeds; it advances only after a successful page, so a failed page is requested again.
     */
    private var pageIndex = 1

    fun loadData(isRefresh: Boolean) {
        // The previous list is kept with the Loading state so observers do not lose the rows they
        // show.
        liveData.value = Pair(RecommendState(status = LoadType.Loading), liveData.value?.second)
        viewModelScope.launch {
            // Collection runs in viewModelScope and is cancelled when the view model is cleared.
            metaRepository.loadUgcGames(if (isRefresh) 1 else pageIndex).collect(LoadResultCollector(isRefresh))
        }
    }
    private inner class LoadResultCollector(private val isRefresh: Boolean) : FlowCollector<DataResult<UgcGameInfo>> {
        @Suppress("UNCHECKED_CAST")
        override suspend fun emit(value: DataResult<UgcGameInfo>) {
            val result = RecommendState()
            // A successful refresh starts from an empty list. Load-more appends to the list in the current
            // value.
            val list = if (isRefresh && value.isSuccess && value.data != null){
                ArrayList<UgcGameInfo.Games>()
            } else {
                (liveData.value?.second as? MutableList<UgcGameInfo.Games>) ?: ArrayList()
            }
            if (value.isSuccess && value.data != null) {
                // A refresh whose page is the last gives RefreshEnd, a last load-more page gives
                // End, and any other page gives Refresh or LoadMore.
                result.status = if (isRefresh && value.data!!.end) {
                    LoadType.RefreshEnd
                } else if (value.data!!.end) {
                    LoadType.End
                } else if (isRefresh) {
                    LoadType.Refresh
                } else {
                    LoadType.LoadMore
                }
                value.data?.games?.let { list.addAll(it) }
                // For example, a successful refresh sets pageIndex to 2, and a successful
                // load-more of page 2 then sets it to 3.
                pageIndex = if (isRefresh) 2 else pageIndex + 1
            } else {
                // On failure the existing list and pageIndex stay as they were, and the result's
                // message is carried with the state.
                result.status = LoadType.Fail
                result.message = value.message
            }

            liveData.value = Pair(result, list)
        }
    }

}
