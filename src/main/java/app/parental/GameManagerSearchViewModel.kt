/*
 * Holds the state of the parental game search screen: the selected tab, related-word results,
 * paged game-list load state, search history, and lock/unlock outcomes, each exposed as a
 * read-only LiveData over a mutable backing field. Every network call runs in viewModelScope.
 * Search results are not posted straight away: the game ids are first sent to queryLockedStatus,
 * and a callback object receives the locked ids and publishes the list. Lock and unlock each write
 * a single Boolean outcome that the screen observes.
 */
package app.parental

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di2.DeviceInfo2
import app.data.api.MetaApiService
import app.result.RecommendState
import app.search.SearchHighlightUtil
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.parental.GameManagerSearchHistoryInfo
import com.meta.box.data.model.search.SearchGameDisplayInfo
import com.meta.box.data.model.search.SearchGameInfo
import kotlinx.coroutines.launch

class GameManagerSearchViewModel(
    val metaRepository: MetaApiService,
    val commonParamsProvider: DeviceInfo2
) : ViewModel() {

    var pageIndex = 0

    var currentKeyword: String? = null

    var previousKeyword: String? = null

    @JvmField
    val selectedTabData = MutableLiveData(1)

    val selectedTab: LiveData<Int> = selectedTabData

    /**
     * postValue delivers later on the main thread, so the equality check compares against the
     * value already applied, not one still pending.
     */
    fun setSelectedTab(mode: Int) {
        if (selectedTabData.value != mode) {
            selectedTabData.postValue(mode)
        }
    }

    @JvmField
    val searchResultsData = MutableLiveData<MutableList<SearchGameDisplayInfo>?>()

    val searchResults: LiveData<MutableList<SearchGameDisplayInfo>?> = searchResultsData

    /** Drops the related-word results of the last query. */
    fun clearResults() {
        searchResultsData.value = null
    }

    @JvmField
    val loadStateData = MutableLiveData<Pair<RecommendState, MutableList<SearchGameDisplayInfo>?>?>()

    val loadState: LiveData<Pair<RecommendState, MutableList<SearchGameDisplayInfo>?>?> = loadStateData

    var hasNextPage = true

    var searchPage = 1

    val historyListData = MutableLiveData<Pair<LoadType, List<GameManagerSearchHistoryInfo>?>>()

    val historyList: LiveData<Pair<LoadType, List<GameManagerSearchHistoryInfo>?>> = historyListData

    fun loadLockHistory(init: Boolean) {
        // Passes the init flag and this view model so the coroutine can publish into
        // historyListData.
        viewModelScope.launch { LockHistoryDataCoroutine(init, this@GameManagerSearchViewModel, 20).run() }
    }

    fun searchRelatedWords(keyword: String?) {
        if (!TextUtils.isEmpty(previousKeyword) && searchResults.equals(keyword)) {
            return
        }
        // Both keywords are stored before the null check, so a null keyword still clears them even
        // though no request is made.
        previousKeyword = keyword
        // The typed keyword, which the search page reads to show its related words (and asks again on resume).
        currentKeyword = keyword
        viewModelScope.launch {
            if (keyword == null) {
                return@launch
            }
            val params = commonParamsProvider
            metaRepository.getRelatedWords(
                keyword,
                params.versionCode.toString(),
                params.channelName,
                params.brand,
                params.model,
                params.deviceId
            ).collect { result ->
                if (result.isSuccess) {
                    // Each related-word entry is stamped with the response's request id and
                    // highlighted against the keyword in toDisplayInfos.
                    val reqId = result.data?.reqId ?: ""
                    val list = result.data?.data?.toDisplayInfos(reqId, keyword)
                    val gameIds = ArrayList<Long>()
                    list?.forEach { gameIds.add(it.gameInfo.id) }
                    // The display list is published only through LockedGameIdsApplier, which is
                    // given as the callback for the lock-status query of these ids.
                    queryLockedStatus(gameIds, LockedGameIdsApplier(this@GameManagerSearchViewModel, list))
                }
            }
        }
    }

    fun loadGameList(init: Boolean) {
        // A first load asks for page 0; otherwise it asks for the page after pageIndex, e.g.
        // pageIndex 2 gives page 3.
        val page = if (init) 0 else (pageIndex + 1)
        if (init) {
            // Only a first load posts a Loading state with a null list, so paging further keeps
            // the current list on screen.
            loadStateData.postValue(Pair(RecommendState().apply {
                status = LoadType.Loading
            }, null as ArrayList<SearchGameDisplayInfo>?))
        }
        viewModelScope.launch { gameManagerSearchSuspend(page, init, 1, 0) }
    }

    val lockResultData = MutableLiveData(false)

    val lockResult: LiveData<Boolean> = lockResultData

    fun lockGame(gameId: Long) = viewModelScope.launch {
        val map = HashMap<String, Long>()
        map["gameId"] = gameId
        val result = metaRepository.lockGame(map)
        // The outcome is true only when the response data is exactly true; null or false both give
        // false.
        lockResultData.value = result.data == true
    }

    val unlockResultData = MutableLiveData(false)

    val unlockResult: LiveData<Boolean> = unlockResultData

    fun unlockGame(gameId: Long) = viewModelScope.launch {
        val map = HashMap<String, Long>()
        map["gameId"] = gameId
        val result = metaRepository.unlockGame(map)
        unlockResultData.value = result.data == true
    }

    fun queryLockedStatus(
        gameList: java.util.ArrayList<Long>?,
        updateData: Function1<List<String>, Unit>
    ) {
        // A null id list becomes an empty one, so the coroutine always receives a list.
        viewModelScope.launch { GameLockStatusCoroutine(gameList.orEmpty(), this@GameManagerSearchViewModel, updateData).run() }
    }

    /**
     * Changes each source SearchGameInfo in place by setting its reqId, then wraps it with the
     * name and tags highlighted for the keyword.
     */
    internal fun List<SearchGameInfo>.toDisplayInfos(
        reqId: String,
        keyword: String
    ): ArrayList<SearchGameDisplayInfo> {
        val list = ArrayList<SearchGameDisplayInfo>()
        for (info in this) {
            info.reqId = reqId
            list.add(
                SearchGameDisplayInfo(
                    info,
                    SearchHighlightUtil.highlight(info.displayName, keyword),
                    SearchHighlightUtil.highlight(info.tagsHighLight, keyword),
                )
            )
        }
        return list
    }

}
