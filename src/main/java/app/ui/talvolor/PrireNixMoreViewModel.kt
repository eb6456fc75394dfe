package app.ui.talvolor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.result.RecommendState
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.choice.ChoiceCircleListResult
import com.meta.box.data.model.choice.ChoiceCommunityItemInfo
import com.meta.box.data.model.home.CommunityCircleApiResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Loads circles page by page into one LiveData; listMode 2 switches the source to hot circles, any
 * other value uses the card's circle list.
 */
class PrireNixMoreViewModel(private val repository: MetaApiService) : ViewModel() {

    lateinit var cardId: String

    var cardName: String = ""

    var cardType: String = ""

    var categoryId: String? = null

    var keyword: String? = null
    var tabIndex = 1

    var listMode = 1
    var page = 1
    private val circleListLiveData = MutableLiveData<Pair<RecommendState, List<ChoiceCommunityItemInfo>?>>()
    val circleList: LiveData<Pair<RecommendState, List<ChoiceCommunityItemInfo>?>>
        get() = circleListLiveData

    fun isHotMode(): Boolean {
        return listMode == 2
    }

    fun refreshCircles() {
        if (isHotMode()) {
            viewModelScope.launch {
                // Refresh always loads page 1; this local shadows the page property, which changes
                // only when the load succeeds.
                val page = 1
                repository.getHotCircles(page)
                    .collect(HotCirclesCollector(true, this@PrireNixMoreViewModel, page))
            }
        } else {
            viewModelScope.launch {
                val page = 1
                repository.getCircleList(cardId, page, 20)
                    .collect(OnlineDataCollector(true, this@PrireNixMoreViewModel, page))
            }
        }
    }

    /**
     * Appends the page after the last one that arrived, in the same mode as refreshCircles.
     */
    fun loadMore() {
        val nextPage = page + 1
        if (isHotMode()) {
            viewModelScope.launch {
                repository.getHotCircles(nextPage)
                    .collect(HotCirclesCollector(false, this@PrireNixMoreViewModel, nextPage))
            }
        } else {
            viewModelScope.launch {
                repository.getCircleList(cardId, nextPage, 20)
                    .collect(OnlineDataCollector(false, this@PrireNixMoreViewModel, nextPage))
            }
        }
    }

    /**
     * With refresh set, the result replaces the list; otherwise it is appended to the list
     * currently held in the LiveData.
     */
    private class OnlineDataCollector(
        private val refresh: Boolean,
        private val viewModel: PrireNixMoreViewModel, private val page: Int
    ) : FlowCollector<DataResult<ChoiceCircleListResult>> {
        override suspend fun emit(value: DataResult<ChoiceCircleListResult>) {
            val loadType = if (refresh) LoadType.Refresh else LoadType.LoadMore
            val state = RecommendState(value.message, status = loadType)

            if (value.isSuccess) {
                // Recorded only on success, so a failed load keeps the last page that arrived.
                viewModel.page = page
                val oldList = arrayListOf<ChoiceCommunityItemInfo>()
                if (!refresh) {
                    viewModel.circleListLiveData.value?.second?.let { oldList.addAll(it) }
                }

                val result = value.data?.dataList
                val partSize = result?.size ?: 0
                result?.let { oldList.addAll(it) }

                // Counts only the appended items. For example, 40 shown plus 15 new gives a
                // 55-item list, updateSize 15 and status End, since 15 < 20.
                state.updateSize = if (refresh) 0 else partSize

                // A page shorter than the requested 20 ends paging; a null or empty result counts
                // as 0.
                if (partSize < 20) {
                    state.status = LoadType.End
                }

                viewModel.circleListLiveData.value = Pair(state, oldList)
            } else {
                state.status = LoadType.Fail
                // A failure keeps the current list and only changes the status to Fail.
                val oldList = viewModel.circleListLiveData.value?.second ?: arrayListOf()
                viewModel.circleListLiveData.value = Pair(state, oldList)
            }
        }
    }

    private class HotCirclesCollector(
        private val refresh: Boolean,
        private val viewModel: PrireNixMoreViewModel, private val page: Int
    ) : FlowCollector<DataResult<CommunityCircleApiResult>> {
        override suspend fun emit(value: DataResult<CommunityCircleApiResult>) {
            val loadType = if (refresh) LoadType.Refresh else LoadType.LoadMore
            val state = RecommendState(value.message, status = loadType)

            if (value.isSuccess) {
                viewModel.page = page
                val oldList = arrayListOf<ChoiceCommunityItemInfo>()
                if (!refresh) {
                    viewModel.circleListLiveData.value?.second?.let { oldList.addAll(it) }
                }

                val result = value.data?.dataList
                val partSize = result?.size ?: 0
                // Hot results are converted so that both modes publish the same item type.
                result?.let { oldList.addAll(it.map { data -> data.covertToCommunityItemInfo() }) }

                state.updateSize = if (refresh) 0 else partSize

                if (partSize < 20) {
                    state.status = LoadType.End
                }

                viewModel.circleListLiveData.value = Pair(state, oldList)
            } else {
                state.status = LoadType.Fail
                val oldList = viewModel.circleListLiveData.value?.second ?: arrayListOf()
                viewModel.circleListLiveData.value = Pair(state, oldList)
            }
        }
    }
}
