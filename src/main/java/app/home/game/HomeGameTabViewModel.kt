/*
 * Loads a home game tab's list page by page and publishes it as a pair of paging state and games
 * through gameListLiveData. pageNumber and one shared choiceGamesJob track progress. A refresh
 * cancels the running job, while a load-more is skipped if a job is still active. tabType 2 sends
 * both calls to hotGameRequestCoroutine and every other value to requestChoiceGames.
 * Download-status events pass on only for games held in gameCache.
 */
package app.home.game

import app.util2.AppUtils.buildPagingState

import androidx.collection.LruCache
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.util6.AppraiseLiveData
import app.result.RecommendState
import app.util2.AppUtils
import com.meta.box.R
import com.meta.box.data.interactor.SubscribedGamePreloader
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.data.model.choice.ChoiceTabInfo
import com.meta.box.data.model.choice.GameLabel
import com.meta.box.data.model.game.Identity
import com.meta.box.data.model.game.UIState
import com.meta.box.data.model.game.toMetaAppInfoEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class HomeGameTabViewModel(
    val metaRepository: MetaApiService,
    val uniGameStatusInteractor: UniGameStatusInteractor
)  : ViewModel() {

    /**
     * The list held here is passed to buildPagingState as the base for the next page, so any other
     * write changes what the next load builds on.
     */
    val gameListLiveData = MutableLiveData<Pair<RecommendState, List<ChoiceGameInfo>?>>()

    // 游戏列表
    val gameList: LiveData<Pair<RecommendState, List<ChoiceGameInfo>?>>
        get() = gameListLiveData

    private val _refreshSignal = AppraiseLiveData<Any>()
    val refreshSignal: LiveData<Any> = _refreshSignal

    private val subscribedGamePreloader: SubscribedGamePreloader by GlobalContext.get().inject()

    /**
     * Next page to request: set back to 1 on refresh and raised only after a successful result, so
     * a failed page is requested again by the next load-more.
     */
    var pageNumber = 1
    /**
     * Shared by both tab types, so a refresh of either kind cancels whatever load is running.
     */
    private var choiceGamesJob: Job? = null
    var tabInfo: ChoiceTabInfo? = null
    var gameLabel: GameLabel? = null
    var tabType = 1

    // 标签列表
    val labelsLiveData = MutableLiveData<List<GameLabel>>()
    val labels: LiveData<List<GameLabel>>
        get() = labelsLiveData

    /**
     * Holds at most 32 games; only whether an id is present matters to downloadFailureFlow.
     */
    val gameCache = LruCache<Identity, ChoiceGameInfo>(32)

    /**
     * Starts eagerly with no replay, so failures emitted while nothing collects are lost.
     */
    val downloadFailureFlow = uniGameStatusInteractor
        .statusFlow()
        .filter { gameCache[it.id] != null }
        .filterIsInstance<UIState.DownloadFailure>()
        .shareIn(viewModelScope, SharingStarted.Eagerly, 0)


    fun applyBackgrounds(list: MutableList<ChoiceGameInfo>) {
        // Skips when tabInfo is null or two-per-row. With three cards, index 0 gets top corners, 1
        // plain and 2 bottom corners; a single card gets all corners.
        if (tabInfo?.isTwoEachRow() == false) {
            val lastPosition = list.size - 1
            list.forEachIndexed { index, gameCardData ->
                val bgResId = when {
                    index == lastPosition && index == 0 ->
                        R.drawable.shape_white_90_corner_16

                    index == lastPosition ->
                        R.drawable.shape_white_90_bottom_corner_16

                    index == 0 ->
                        R.drawable.bg_white_90_top_corner_16

                    else ->
                        R.drawable.shape_white_90
                }
                // An unset background (0) is written in place; a different one is replaced by a
                // copy stored back in the list, so the old object keeps its value.
                if (gameCardData.resBg == 0) {
                    gameCardData.resBg = bgResId
                } else if (gameCardData.resBg != bgResId) {
                    val newBean = gameCardData.copyBean().apply {
                        resBg = bgResId
                    }
                    list[index] = newBean
                }
            }
        }
    }

    fun refreshSubscriptionStates(list: List<ChoiceGameInfo>?) {
        // Same condition as applyBackgrounds: returns for null tabInfo or two-per-row tabs.
        if (tabInfo?.isTwoEachRow() != false) return
        list?.forEach { game ->
            if (game.isSubscribed()) {
                game.uiState = UIState.FetchedGameSubscribeStatus(
                    hasSubscribed = game.isGameSubscribed(),
                    app = game.toMetaAppInfoEntity()
                )
            }
        }
    }

    fun requestOnlineData() {
        if (tabType == 2) {
            choiceGamesJob?.cancel()
            choiceGamesJob = viewModelScope.launch {
                hotGameRequestCoroutine(isRefresh = true,
                    viewModel = this@HomeGameTabViewModel
                )
            }
        } else {
            requestChoiceGames(isRefresh = true)
        }
    }

    fun loadMore() {
        if (tabType == 2) {
            // Ignores load-more while any load runs, so repeated scroll callbacks don't request
            // the same page twice.
            if (choiceGamesJob?.isActive == true) return
            choiceGamesJob = viewModelScope.launch {
                hotGameRequestCoroutine(isRefresh = false, viewModel = this@HomeGameTabViewModel)
            }
        } else {
            requestChoiceGames(isRefresh = false)
        }
    }

    private fun requestChoiceGames(isRefresh: Boolean) {
            // Load-more yields to a running job; a refresh falls through and cancels it.
            if (!isRefresh && choiceGamesJob?.isActive == true) return
            choiceGamesJob?.cancel()
            choiceGamesJob = viewModelScope.launch {
                if (isRefresh) pageNumber = 1
                val id = tabInfo?.resourceId ?: ""
                // The page is read before collecting, while each successful emission advances
                // pageNumber once.
                val page = pageNumber
                metaRepository.fetchChoiceGames(id,page).collect { result ->
                    if (result.isSuccess) pageNumber++
                    val pageData = result.data
                    val games = pageData?.dataList
                    refreshSubscriptionStates(games)
                    val currentState = gameListLiveData.value
                    val state = currentState?.second.buildPagingState(
                        newRecords = games,
                        isRefresh = isRefresh,
                        result = result,
                        // 没有分页信息时，不足一页视为已到末尾
                        isEnd = pageData?.end ?: ((games?.size ?: 0) < 20)
                    )
                    state.second?.let { applyBackgrounds(it) }
                    gameListLiveData.value = state
                }
            }
    }

}
