/*
 * Backs a paged, swipeable game-detail screen. It loads a first page of games, appends further
 * pages without duplicates, tracks the game on screen, and builds each game's addition info
 * (operations, recommended tag games, welfare, extra info, subscribe detail) by combining several
 * flows. loadGameDetail starts RefreshDataContinuation. refreshGameList replaces the list and
 * handleGameListResult appends to it, sharing addedGameIds and gameReqIds. fetchAdditionInfo runs
 * one combined collection at a time, guarded by fetchingAddition and gated by isRefreshingFlow,
 * and hands its result to updateAdditionInfo, which writes it into the list entry, the current
 * game and additionInfoLiveData.
 */
package app.gamedetail.inout

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.interactor.EmulatorGameInteractor
import com.meta.box.data.interactor.PackageInstallReceiverManager
import com.meta.box.data.interactor.TrustGameInfoInteractor
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.interactor.UserPrivilegeInteractor
import com.meta.box.data.model.appraise.GameAppraiseRequest
import com.meta.box.data.model.appraise.GameAppraiseResult
import com.meta.box.data.model.community.OperationInfo
import com.meta.box.data.model.game.ExtraData
import com.meta.box.data.model.game.GameAdditionInfo
import com.meta.box.data.model.game.GameDetailArg
import com.meta.box.data.model.game.GameInOutResult
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.gametag.DetailTagGameList
import com.meta.box.data.model.gametag.TagGameItem
import com.meta.box.data.model.subscribe.SubscribeDetailCardType
import com.meta.box.data.model.subscribe.SubscribeDetailResult
import com.meta.box.data.model.welfare.GameWelfareInfo
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.extension.isInstalled
import app.analytics.EventTracker
import app.analytics.EventCatalog
import app.appraise.AppraiseViewModel
import app.data.api.MetaApiService
import app.gamedetail.BaseGameDetailViewModel
import app.result.RecommendState
import app.util6.AppraiseLiveData
import app.welfare.WelfareView
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import java.util.HashMap
import java.util.HashSet

/**
 * Welfare calls not overridden here go to gameWelfareViewModelDelegate through interface
 * delegation; notifyGameChanged and onCleared forward to it explicitly.
 */
class GameDetailInOutViewModel(
    val metaRepository: MetaApiService,
    private val gameWelfareViewModelDelegate: WelfareView,
    uniGameStatusInteractor: UniGameStatusInteractor,
    val emulatorGameInteractor: EmulatorGameInteractor,
    trustGameInfoInteractor: TrustGameInfoInteractor,
    packageChangedInteractor: PackageInstallReceiverManager,
    val downloadInteractor: GameDownloaderInteractor,
    app: Application,
    privilegeInteractor: UserPrivilegeInteractor
) : BaseGameDetailViewModel(
    app,
    uniGameStatusInteractor,
    trustGameInfoInteractor,
    packageChangedInteractor,
    privilegeInteractor,
    metaRepository
), WelfareView by gameWelfareViewModelDelegate {

    /**
     * Taken from each page's nextIndex, falling back to 1 when the result carries no data, failed
     * pages included.
     */
    var nextPageIndex = 1
    /**
     * Set to true once a page reports its end; no method in this class sets it back to false.
     */
    var isEnd = false
    /**
     * These running totals are sent with every tag exposure event and are never reset here, so
     * counts keep growing across games for the life of the view model.
     */
    var tagGameExposureCount = 0
    var tagListExposureCount = 0

    private var fetchAdditionJob: Job? = null

    /**
     * Evaluated on first access only, so args must already be assigned by then, and the answer
     * stays fixed afterwards.
     */
    val showOperationLazy = lazy {
        args.items.isNotEmpty()
    }

    /**
     * Ids already placed in the list, so the same game arriving on a later page is dropped; only
     * refreshGameList clears it.
     */
    val addedGameIds = HashSet<Long>()
    /**
     * Maps each game id to the reqId of the page it last arrived on; entries are overwritten but
     * never removed.
     */
    val gameReqIds = HashMap<Long, String>()
    lateinit var args: GameDetailArg

    /**
     * The list in this pair is mutated in place by handleGameListResult and then posted again with
     * the new state.
     */
    private val _gameListLiveData = MutableLiveData<Pair<RecommendState, MutableList<MetaAppInfoEntity>?>>()
    val gameListLiveData = _gameListLiveData

    private val _additionInfoLiveData = MutableLiveData<GameAdditionInfo>()
    val additionInfoLiveData = _additionInfoLiveData


    private val _currentGameLiveData = AppraiseLiveData<MetaAppInfoEntity>()
    val currentGameLiveData = _currentGameLiveData

    /**
     * handleGameListResult clears this on both failure and success.
     */
    var loading = false

    /** True while the first page is being loaded; loadMoreCoroutine waits for it. */
    var refreshing = false

    /** Set by the screen when a page of the list failed to load. */
    val loadFailedLiveData = MutableLiveData<Boolean>()

    /** Set by the screen once a page of the list has been submitted. */
    val pageFlag = MutableLiveData<Boolean>()

    /**
     * Loads the first page of games around gameId; selectedItemId, when above 0, is the tab shown
     * first for that game. Remote pages hold 5 games, as in loadMoreCoroutine.
     */
    fun loadGameDetail(gameId: Long, packageName: String, selectedItemId: Int) {
        // A second call while the first page is still loading returns without effect; the finally
        // below resets the guard, so a failed or cancelled load does not block the next call.
        if (refreshing) return
        refreshing = true
        // While this is true, results from the fetchAdditionInfo collection are allowed through to
        // the screen.
        isRefreshingFlow.value = true
        viewModelScope.launch {
            try {
                // Invoked with this launch's scope as receiver, so the load runs inside this
                // coroutine and the finally runs only after it ends.
                RefreshDataContinuation(this@GameDetailInOutViewModel, gameId, packageName, 0, 0L, 5, "", selectedItemId)(this)
            } finally {
                refreshing = false
            }
        }
    }

    /** Reloads the welfare of the game gameId when it is the game on screen or in the list. */
    fun loadWelfare(gameId: Long) {
        // The current game is checked first and used only when its id matches; the list is
        // searched next, and if neither holds the game nothing is reloaded.
        val game = _currentGameLiveData.value?.takeIf { it.id == gameId }
            ?: _gameListLiveData.value?.second?.firstOrNull { it.id == gameId }
            ?: return
        gameWelfareViewModelDelegate.notifyGameChanged(game)
    }

    /**
     * Appends one page. Example: the list holds ids 1 and 2 and the page brings 2 and 3: reqIds
     * are stored for both, 2 is skipped as already added, and a copy of 3 carrying its installed
     * flag is appended.
     */
    suspend fun handleGameListResult(result: DataResult<GameInOutResult>) {
        val currList = _gameListLiveData.value?.second
        val games = result.data?.items
        nextPageIndex = result.data?.nextIndex ?: 1
        val resultState = RecommendState(result.message, games?.size ?: 0)
        // A null or empty page counts as a failure; the current list is posted again unchanged
        // with the Fail state.
        if (games.isNullOrEmpty()) {
            resultState.status = LoadType.Fail
            loading = false
            _gameListLiveData.value = Pair(resultState, currList)
            return
        }

        if (result.data?.isEnd == true) {
            isEnd = true
            resultState.status = LoadType.End
        } else {
            resultState.status = LoadType.LoadMore
        }
        games.forEach {
            gameReqIds[it.id] = it.reqId
            // add returns false for an id already seen, which drops duplicates; the copy leaves
            // the page's own object unchanged.
            if (addedGameIds.add(it.id) && currList != null) {
                currList.add(it.copy().apply {
                    extra = ExtraData(isInstalled())
                })
            }
        }

        loading = false
        _gameListLiveData.value = Pair(resultState, currList)
    }

    suspend fun refreshGameList(
        result: DataResult<GameInOutResult>,
        gameId: Long,
        contentProvider: Int
    ) {
        val firstGameList = result.data?.items
        val recommendState = RecommendState(result.message, firstGameList?.size ?: 0)
        // On failure the previous list is kept and only the state changes to Fail.
        if (result.isSuccess.not()) {
            recommendState.status = LoadType.Fail
            _gameListLiveData.value = Pair(recommendState, _gameListLiveData.value?.second)
            return
        }

        // 吊起的游戏显示在第一个位置
        val gameResult = metaRepository.fetchGameInfoById(gameId)
        val liveToGame = gameResult?.data
        // The game is placed first only when it is installed locally and the page has an item list
        // to insert into.
        if (liveToGame?.isLocalInstallApp() == true && firstGameList != null) {
            firstGameList.add(0, liveToGame)
        }

        recommendState.status = LoadType.Refresh
        val games = ArrayList<MetaAppInfoEntity>()
        // Clearing the set restarts duplicate checks for the new list; gameReqIds is kept.
        addedGameIds.clear()
        firstGameList?.forEach { game ->
            gameReqIds[game.id] = game.reqId
            if (addedGameIds.add(game.id)) {
                // Unlike handleGameListResult, page objects are used directly rather than copied.
                game.extra = ExtraData(game.isInstalled())

                val currentGame = _currentGameLiveData.value
                if (currentGame != null && game.id == currentGame.id) {
                    // Carries state already loaded for the current game into its fresh list entry.
                    game.updateByNewInfo(currentGame)
                }

                // For the requested game, a positive contentProvider wins; otherwise the adapter's
                // default tab is used only when positive. Example: contentProvider 0 and default 3
                // give 3; both 0 leaves showTabItemId as it was.
                if (gameId == game.id) {
                    if (contentProvider > 0) {
                        game.showTabItemId = contentProvider
                    } else {
                        val entrance = GameDetailAdapter.defaultTabItemId(game)
                        if (entrance > 0) {
                            game.showTabItemId = entrance
                        }
                    }
                }
                games.add(game)
            }
        }
        // A new list object replaces the old one, so later pages are appended to this one.
        _gameListLiveData.value = Pair(recommendState, games)
    }

    /**
     * True from the launch of a fetch until the collector has applied a result; while it is true,
     * every call takes the skip path, forced ones included.
     */
    private var fetchingAddition = false
    private val isRefreshingFlow = MutableStateFlow(false)

    fun fetchAdditionInfo(
        gameInfo: MetaAppInfoEntity,
        forceUpdate: Boolean,
        gameAppraiseViewModel: AppraiseViewModel,
        withComments: Boolean
    ) {
        // Skips when a fetch is running; otherwise, unless forced, skips when additionInfoLiveData
        // already holds info for this game. Example: forceUpdate false and a matching id go
        // straight to the cache branch.
        var skipFetching = fetchingAddition
        if (!skipFetching && !forceUpdate) {
            skipFetching = gameInfo.id == additionInfoLiveData.value?.id
        }
        if (!skipFetching) {
            fetchAdditionJob?.cancel("refetch game addition :" + gameInfo.id)
            fetchingAddition = true

            fetchAdditionJob = viewModelScope.launch {
                // combine waits until every source has emitted once, so unneeded sources are
                // StateFlows holding null rather than empty flows; a null downstream means the
                // existing value is kept.
                val operationListFlow = if (gameInfo.gameAdditionInfo?.operationList == null ) {
                    metaRepository.getOperationList(gameInfo.id.toString())
                } else {
                    MutableStateFlow(null)
                }
                // Recommended games are requested only when the toggle is on, the game is a TS
                // game without such data, and it either has no operations or brief scrolling is
                // enabled.
                val tsRecommendFlow =
                    if (PandoraToggle.isOpenTSRecommendList && gameInfo.isTsGame() && gameInfo.gameAdditionInfo?.tsRecommendData == null
                        && (gameInfo.gameAdditionInfo?.operationList.isNullOrEmpty() || PandoraToggle.gameDetailBriefScroll)
                    ) {
                        metaRepository.getTsRecommendGameList(gameInfo.id)
                    } else {
                        MutableStateFlow(null)
                    }
                // Pairs the welfare info with whether the welfare groups belong to this game;
                // results for another game are replaced by null below.
                val welfareFlow = combine(
                    getWelfareProgress().asFlow(),
                    getWelfareGroups().asFlow()
                ) { welfareProgress, welfareGroups ->
                    GameWelfareInfo(welfareProgress.second, welfareGroups.second) to (welfareGroups.first == gameInfo.id)
                }

                // Emits the game id together with its extra info; the info is used only when that
                // id matches.
                val benefitFlow = gameAppraiseViewModel.gameExtraInfoLiveData.asFlow()

                // This suspends until the subscribe detail, and any comments, are loaded, so the
                // combine starts only afterwards.
                val subscribeDetailFlow = fetchSubscribeDetail(gameInfo, withComments)

                combine(
                    operationListFlow,
                    tsRecommendFlow,
                    welfareFlow,
                    benefitFlow,
                    subscribeDetailFlow
                ) { operationResult, tagGameResult, welfareResult, gameExtraResult, subscribeDetailResult ->

                    val operationList = when {
                        operationResult == null -> {
                            gameInfo.gameAdditionInfo?.operationList
                        }

                        // A successful but empty response becomes an empty list rather than null;
                        // otherwise at most the first three operations are kept, and a failure
                        // keeps whatever data it carries.
                        operationResult.isSuccess -> {
                            operationResult.data?.dataList.run {
                                if (isNullOrEmpty()) ArrayList<OperationInfo>() else take(3).toMutableList()
                            }
                        }

                        else -> {
                            operationResult.data?.dataList?.take(3)?.toMutableList()
                        }
                    }


                    // A null result keeps the existing data. When operations exist and brief
                    // scrolling is off, or a successful response has no items, an empty
                    // DetailTagGameList stands in; otherwise the response data is used, which may
                    // be null on failure.
                    val resultData = if (tagGameResult == null) {
                        gameInfo.gameAdditionInfo?.tsRecommendData
                    } else if (!operationList.isNullOrEmpty() && !PandoraToggle.gameDetailBriefScroll) {
                        DetailTagGameList(0L, null, null)
                    } else {
                        if (tagGameResult.isSuccess && tagGameResult.data?.list.isNullOrEmpty()) {
                            DetailTagGameList(0L, null, null)
                        } else {
                            tagGameResult.data
                        }
                    }

                    // The two booleans record whether the tag data and the operation list were
                    // reused rather than fetched.
                    val gameAdditionInfo = GameAdditionInfo(
                        gameInfo.id,
                        resultData,
                        operationList,
                        if (welfareResult.second) welfareResult.first else null,
                        if (gameExtraResult.first == gameInfo.id) {
                            gameExtraResult.second
                        } else {
                            // When the extra-info flow still holds another game's data, the
                            // current game's existing extra info is used instead.
                            _currentGameLiveData.value?.gameAdditionInfo?.gameExtraInfo
                        },
                        tagGameResult == null,
                        operationResult == null,
                        subscribeDetailResult
                    )

                    // An emission counts only when both the welfare and the extra info belong to
                    // this game; the next step also requires isRefreshingFlow to be true, and
                    // anything else is dropped in collect.
                    val needRefreshWelfare1 =
                        welfareResult.second && gameExtraResult.first == gameInfo.id
                    return@combine Pair(gameAdditionInfo, needRefreshWelfare1)
                }.combine(isRefreshingFlow) { pair, isRefreshing ->
                    // 只在刷新状态下更新附加信息
                    pair.first to (pair.second && isRefreshing)
                }
                    .collect { (gameAdditionInfo, needRefreshWelfare) ->
                    if (!needRefreshWelfare) return@collect

                    // The flag is set before the loop, so the show events fire once per
                    // GameAdditionInfo object.
                    gameAdditionInfo.run{
                        if (!alreadyHasOperationList) {
                            alreadyHasOperationList = true
                            gameAdditionInfo.operationList?.forEach { operation ->
                                var keyContent: String? = null
                                when {
                                    operation.isArticleType() -> {
                                        keyContent = "resid"
                                        // Article operations send an extra article event and add
                                        // the resid key to the show event below.
                                        EventTracker.trackEvent(
                                            EventCatalog.OPERATION_ARTICLE_SHOW, hashMapOf(
                                                "source" to "9",
                                                "resid" to operation.content.toString(),
                                                "show_categoryid" to 4819
                                            )
                                        )
                                    }

                                    operation.isWebType() -> {
                                        keyContent = "url"
                                    }
                                }
                                EventTracker.trackEvent(
                                    EventCatalog.GAME_DETAIL_OPERATION_SHOW, hashMapOf<String, Any>(
                                        "gamename" to gameInfo.displayName.toString(),
                                        "gameid" to gameInfo.id,
                                        "show_name" to operation.title.toString()
                                    ).apply {
                                        // Only article and web operations add a content key; other
                                        // types send the base fields alone.
                                        keyContent?.let { put(it, operation.content.orEmpty()) }
                                    }
                                )
                            }
                        }
                    }

                    gameAdditionInfo.run{
                        if (!alreadyHasTsRecommendData) {
                            alreadyHasTsRecommendData = true
                            tsRecommendData?.list?.let{
                                // Exposure is reported only when a tag list is present.
                                reportTagGameExposure(gameInfo.id, it)
                            }
                        }
                    }

                    // After the first qualifying emission is applied, the guard is cleared and the
                    // job cancels itself, so later emissions from the live sources are not
                    // processed.
                    updateAdditionInfo(forceUpdate, gameAdditionInfo)
                    fetchingAddition = false
                    fetchAdditionJob?.cancel("got a whole data :" + gameInfo.id)
                }
            }
        } else {
            // When the passed game has no addition info of its own, the value already in
            // additionInfoLiveData is applied again.
            if (gameInfo.gameAdditionInfo == null) {
                // 从缓存取
                _additionInfoLiveData.value?.let { updateAdditionInfo(forceUpdate, it) }
            }

        }

    }

    //订阅详情
    private suspend fun fetchSubscribeDetail(
        gameInfo: MetaAppInfoEntity,
        withComments: Boolean
    ): Flow<SubscribeDetailResult?> {
        // Returns a single-value flow; it holds null when the toggle is off or the game has no
        // subscribe detail.
        if (!(PandoraToggle.isOpenSubscribeDetail && gameInfo.hasSubscribeDetail())) return flowOf(null)
        val subscribeDetail = gameInfo.gameAdditionInfo?.subscribeDetail
        // A request is made only when there is no detail yet or the last load failed; otherwise
        // the existing detail is reused.
        return flowOf(if (subscribeDetail == null || subscribeDetail.loadType == LoadType.Fail) {
            val result =
                metaRepository.getSubscribeDetail(gameInfo.id)
                    .first() as DataResult<SubscribeDetailResult>
            // Is -1 when there is no data or no COMMENT card.
            val commentIndex = result.data?.cards?.indexOfFirst {
                it.cardType == SubscribeDetailCardType.COMMENT.cardType
            } ?: -1
            if (withComments && commentIndex >= 0) {
                result.data?.cards?.get(commentIndex)?.let {
                    val needComment = GameAppraiseRequest(
                        1,
                        it.commentCount,
                        2,
                        gameInfo.id.toString(),
                        3,
                        emptyList()
                    )

                    // The fetched comments are attached to the COMMENT card object, which is part
                    // of the result returned below.
                    val commentResult =
                        metaRepository.getAppraiseList(needComment)
                            .first() as DataResult<GameAppraiseResult>
                    it.commentList = commentResult.data?.dataList
                }
            }
            // Success without data still yields an empty result marked Refresh; a failure is
            // marked Fail, so the next call fetches again.
            if (result.isSuccess) {
                result.data?.apply {
                    loadType = LoadType.Refresh
                } ?: SubscribeDetailResult(loadType = LoadType.Refresh)
            } else {
                SubscribeDetailResult(loadType = LoadType.Fail)
            }
        } else subscribeDetail)

    }

    /**
     * Sends one list event per non-empty list and one item event per item, incrementing each
     * counter first. Example: a first call with 3 items sends list count 1 and item counts 1 to 3,
     * and a second call with 2 items sends list count 2 and item counts 4 and 5; a null item id is
     * sent as 0.
     */
    fun reportTagGameExposure(parentGameId: Long, tagGameList: List<TagGameItem>) {
        if (tagGameList.isNotEmpty()) {
            tagListExposureCount++
            EventTracker.trackEvent(
                EventCatalog.TAG_GAME_LIST_SHOW, mapOf(
                    "gid" to parentGameId, "count" to tagListExposureCount
                )
            )
        }
        tagGameList.forEach {
            tagGameExposureCount++
            EventTracker.trackEvent(
                EventCatalog.TAG_GAME_ITEM_SHOW, mapOf(
                    "gid" to parentGameId, "gameid" to (it.id ?: 0L), "count" to tagGameExposureCount
                )
            )
        }
    }


    /**
     * The info is written into the matching list entry by id, and into the current game whatever
     * its id.
     */
    fun updateAdditionInfo(
        forceUpdate: Boolean,
        gameAdditionInfo: GameAdditionInfo
    ) {
        _gameListLiveData.value?.second?.firstOrNull {
            it.id == gameAdditionInfo.id
        }?.gameAdditionInfo = gameAdditionInfo

        _currentGameLiveData.value?.gameAdditionInfo = gameAdditionInfo
        // The LiveData is set only when the value differs by equals or the update is forced, which
        // avoids redundant notifications.
        if (gameAdditionInfo != _additionInfoLiveData.value || forceUpdate) {
            _additionInfoLiveData.value = gameAdditionInfo
        }
    }

    /**
     * The page of [game] was selected: its detail is read again, and it and its copy in the list
     * take the new data.
     */
    fun refreshGameDetail(game: MetaAppInfoEntity) {
        viewModelScope.launch { checkGameDetailInfo(game, this@GameDetailInOutViewModel) }
    }

    /**
     * Makes the game with [gameId] the current one, whose states the buttons follow; its info is loaded by id (as
     * CurrentAppInfoCollector does), since the first page is selected before the list has loaded.
     */
    fun selectGame(gameId: Long) {
        viewModelScope.launch { changeCurrentAppInfo(uniGameStatusInteractor.loadAppInfo(gameId, false)) }
    }

    /**
     * Forwards to the delegate explicitly rather than relying on the interface delegation.
     */
    override fun notifyGameChanged(data: MetaAppInfoEntity?) {
        gameWelfareViewModelDelegate.notifyGameChanged(data)
    }

    /**
     * The delegate is cleared first, then the running addition fetch is cancelled, before the base
     * cleanup runs.
     */
    override fun onCleared() {
        gameWelfareViewModelDelegate.onCleared()
        fetchAdditionJob?.cancel()
        fetchAdditionJob = null
        super.onCleared()
    }


}
