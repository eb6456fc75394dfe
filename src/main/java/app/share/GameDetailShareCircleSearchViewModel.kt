/*
 * Runs a paged keyword search for share circles and publishes the results as LiveData for the
 * search screens. search picks the page to load and cancels any search still running. It then
 * collects the repository flow and sets state to a pair of load status and list, adding each
 * successful page to the list already held there. buildDisplayInfos in the companion turns raw
 * circles into highlighted display items, and SearchDefaultFragment reads and clears resultList.
 */
package app.share

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.di2.DeviceInfo2
import app.result.RecommendState
import app.search.SearchHighlightUtil
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.game.share.ShareCircleDisplayInfo
import com.meta.box.data.model.game.share.ShareCircleInfo
import com.meta.box.data.model.game.share.ShareCircleSearchList
import com.meta.box.util.extension.LifecycleCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

class GameDetailShareCircleSearchViewModel(
    val metaRepository: MetaApiService,
    commonParamsProvider: DeviceInfo2,
) : ViewModel() {

    /**
     * Must hold a non-empty keyword before search does anything, and it is also the text
     * highlighted in every result's name.
     */
    var searchKeyword: String? = null
    var lastKeyword: String? = null
    /**
     * Last page that loaded successfully: a load more asks for the page after it, and a failed
     * load leaves it unchanged.
     */
    var currentPage: Int = 0
    val resultCallback = LifecycleCallback<Function2<String?, String?, Unit>>()

    private val mutablePage: MutableLiveData<Int> = MutableLiveData(1)
    val page: LiveData<Int> = mutablePage
    private val mutableResults: MutableLiveData<List<ShareCircleDisplayInfo>> = MutableLiveData()
    val results: LiveData<List<ShareCircleDisplayInfo>> = mutableResults
    /**
     * First is the load status, second the list of all items loaded so far for the keyword; search
     * reads this list back to add the next page to it.
     */
    private val mutableState: MutableLiveData<Pair<RecommendState?, List<ShareCircleDisplayInfo>?>> =
        MutableLiveData()
    val state: LiveData<Pair<RecommendState?, List<ShareCircleDisplayInfo>?>> = mutableState
    val mutableResultList: MutableLiveData<List<ShareCircleDisplayInfo>> = MutableLiveData()
    val resultList: LiveData<List<ShareCircleDisplayInfo>> = mutableResultList
    var firstLoad = true
    /**
     * Kept so that a new search can cancel the one in flight, so an older keyword or page stops
     * being collected.
     */
    private var searchJob: Job? = null

    fun search(isRefresh: Boolean) {
        val keyword = searchKeyword ?: return
        if (keyword.isEmpty()) return

        if (isRefresh) {
            // A refresh posts Loading with a null list, which drops the held list so the new
            // keyword's results start a fresh one.
            mutableState.postValue(Pair(RecommendState(status = LoadType.Loading), null))
        }

        // Example: with currentPage 3 a load more requests page 4, while a refresh always requests
        // page 1.
        val requestPage = if (isRefresh) 1 else currentPage + 1
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            metaRepository.searchShareCircles(keyword, requestPage).collect(
                object : FlowCollector<DataResult<ShareCircleSearchList?>> {
                    override suspend fun emit(value: DataResult<ShareCircleSearchList?>) {
                        val recommendState = RecommendState()
                        var loadType = if (isRefresh) LoadType.Refresh else LoadType.LoadMore
                        // Results are appended to the list already shown, if any
                        val transformList: MutableList<ShareCircleDisplayInfo> =
                            (mutableState.value?.second as MutableList<ShareCircleDisplayInfo>?) ?: ArrayList()
                        if (value.isSuccess) {
                            // The counter moves only on success, so after a failed load more the
                            // same page is requested again.
                            currentPage = requestPage
                            val newList = value.data?.dataList?.let { list ->
                                buildDisplayInfos(this@GameDetailShareCircleSearchViewModel, list, searchKeyword)
                            }
                            newList?.let { transformList.addAll(it) }
                            val listCount = value.data?.dataList?.size ?: 0
                            // A page shorter than 15 items counts as the last one: 15 items keeps
                            // LoadMore, while 14 or 0 items switch the status to End.
                            val isEnd = listCount < 15
                            if (isEnd) loadType = LoadType.End
                            Timber.tag("Share-CircleSearch")
                            Timber.d(
                                "request nextPage:$requestPage isEnd:$isEnd total:${value.data?.total} data.size:$listCount"
                            )
                            Timber.tag("Share-CircleSearch")
                            Timber.d(
                                "request transformList:${newList?.size} newList:${transformList.size} cacheList:${transformList.size} "
                            )
                            recommendState.status = loadType
                            // Set directly rather than posted, because the collector runs in
                            // viewModelScope on the main thread.
                            mutableState.value = Pair(recommendState, transformList)
                        } else {
                            // On failure the list loaded so far is republished unchanged with a
                            // Fail status, so items already shown stay in place.
                            recommendState.status = LoadType.Fail
                            mutableState.value = Pair(recommendState, transformList)
                        }
                    }
                }
            )
        }
    }

    fun updatePage(newPage: Int) {
        // Posts only when the page actually changes, so observers aren't notified again with the
        // same number.
        if (mutablePage.value != newPage) {
            mutablePage.postValue(newPage)
        }
    }

    companion object {
        var cachedShareCircles: List<ShareCircleInfo>? = null

        /**
         * Creates one display item per circle in input order, each paired with its name
         * highlighted for keyword; an empty input list gives an empty result.
         */
        fun buildDisplayInfos(
            viewModel: GameDetailShareCircleSearchViewModel,
            list: List<ShareCircleInfo>,
            keyword: String?
        ): ArrayList<ShareCircleDisplayInfo> {
            val displayInfos = ArrayList<ShareCircleDisplayInfo>()
            for (info in list) {
                displayInfos.add(ShareCircleDisplayInfo(info, SearchHighlightUtil.highlight(info.name, keyword)))
            }
            return displayInfos
        }
    }
}
