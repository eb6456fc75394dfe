/*
 * Backs the home screen: loads recommended games into a shared feed LiveData, edits that feed when
 * ad items are removed, and turns survey configs into header entries. Game status events from
 * uniGameStatusInteractor are kept only for games present in gameInfoCache, then shared as
 * launching and download-failure flows. At construction it starts ad-flow collection and, behind a
 * toggle, a status collector. Later requests also run in viewModelScope, so they stop when the
 * model is cleared. Download progress, played games, refresh and game details come from the
 * HomeDataSource delegate, which is cleared together with the model.
 */
package app.home

import ad.control.AdFrequencyControl
import android.app.Application
import androidx.collection.LruCache
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.di2.DeviceInfo2
import app.gamecontrol.GameController
import app.kv.MetaKVStore
import app.result.RecommendState
import app.util6.NonNullLiveData
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.interactor.DeviceInfoProvider
import com.meta.box.data.interactor.FriendInteractor
import com.meta.box.data.interactor.RealtimeEventAggregator
import com.meta.box.data.interactor.SolreRixInteractor
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.MultiSourceDrawable
import com.meta.box.data.model.MyPlayedGame
import com.meta.box.data.model.RalroVikConfig
import com.meta.box.data.model.game.GameInfo
import com.meta.box.data.model.game.Identity
import com.meta.box.data.model.game.UIState
import com.meta.box.data.model.home.HomeFragmentHeader
import com.meta.box.data.model.recommend.RecommendGameInfo
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.extension.collectIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * 首页视图模型
 */
class HomeViewModel(
    private val app: Application,
    metaKV: MetaKVStore,
    val metaRepository: MetaApiService,
    deviceInteractor: DeviceInfoProvider,
    private val downloadViewModelDelegate: HomeDataSource,
    val solreRixInteractor: SolreRixInteractor,
    val uniGameStatusInteractor: UniGameStatusInteractor,
    val friendInteractor: FriendInteractor,
    private val realtimeBehaviorInteractor: RealtimeEventAggregator,
) : ViewModel(), HomeDataSource by downloadViewModelDelegate {

    /**
     * Resolved from Koin's global container on first read, so Koin must be started before anything
     * reads it.
     */
    private val deviceInfo: DeviceInfo2 by lazy { GlobalContext.get().get<DeviceInfo2>() }

    // Feed 相关 LiveData
    private val feedLiveDataLazy = lazy {
        MutableLiveData<Pair<RecommendState, MutableList<RecommendGameInfo>?>>()
    }
    /**
     * Reads feedLiveData's getter during construction; this works only because feedLiveDataLazy is
     * declared above, and moving that field below this line would make the getter see an
     * uninitialized lazy. Both names refer to the same LiveData instance.
     */
    val recommendFeedLiveData = feedLiveData

    // Feed 缓存相关
    val feedIds = HashSet<Long>()

    // Package names of feed games an in-feed ad paid more for than the game it replaced.
    val replacedGamePackageNames = HashSet<String>()
    val feedTitles = ArrayList<String>()

    private val myGamesLiveData = MutableLiveData<List<Any>>()
    private val homeScreenFeedNativeState = MutableLiveData<Any?>()

    // RalroVikConfig LiveData
    val ralroVikConfigLiveData = MutableLiveData<RalroVikConfig?>()
    val ralroVikConfig: LiveData<RalroVikConfig?> = ralroVikConfigLiveData

    // 游戏信息缓存（LRU Map，容量 32）
    val gameInfoCache = LruCache<Identity, GameInfo>(32)

    // 游戏下载状态流
    val downloadStateFlow = uniGameStatusInteractor.statusFlow()
        .filter { gameInfoCache.get(it.id) != null }
        .filterIsInstance<UIState.Launching>()
        .shareIn(viewModelScope, SharingStarted.Lazily, 0)

    // 游戏下载失败状态流
    val playedGamesFlow = uniGameStatusInteractor.statusFlow()
        .filter { gameInfoCache.get(it.id) != null }
        .filterIsInstance<UIState.DownloadFailure>()
        .shareIn(viewModelScope, SharingStarted.Lazily, 0)

    // Feed 流加载状态
    val feedTabId = "0"
    var loadStep = 1
    var feedPage = 0
    var lastLoadTime = 0L
    var loadCount = 0
    /**
     * Starts false and is set to true as the last step of init, after the collectors are launched.
     */
    var initialized = false

    init {
        // Runs inside viewModelScope, so ad collection is cancelled when the model is cleared.
        viewModelScope.launch {
            collectAdFlow(this@HomeViewModel)
        }

        // 如果启用了首页下载功能，监听下载状态变化
        if (PandoraToggle.isShowHomeDownload) {
            // The toggle is read once here, so turning it on later does not start this collector.
            // Consecutive statuses that DownloadingStateComparator treats as equal are dropped,
            // and the collector receives this model while fields declared below init are not yet
            // initialized.
            uniGameStatusInteractor.statusFlow()
                .distinctUntilChanged(DownloadingStateComparator)
                .collectIn(viewModelScope, GameStatusUpdateCollector(this))
        }
        initialized = true
    }

    // Header 相关
    val surveyHeaderFlow = MutableStateFlow<List<RalroVikConfig>>(emptyList())

    /**
     * Wraps the whole non-empty config list in one SurveyHeader, so [a, b] becomes
     * [SurveyHeader([a, b])], while an empty list stays empty; the transform reruns for each
     * collector and each new value of surveyHeaderFlow.
     */
    val surveyHeaderTransform: Flow<List<HomeFragmentHeader.SurveyHeader>> =
        surveyHeaderFlow.transform<List<RalroVikConfig>, List<HomeFragmentHeader.SurveyHeader>> { list ->
            if (list.isNotEmpty()) {
                emit(
                    listOf(
                        HomeFragmentHeader.SurveyHeader(
                            list
                        )
                    )
                )
            } else {
                emit(emptyList())
            }
        }.map { list ->
            list.sortedWith(Comparator { p, q ->
                compareValues(p.priority, q.priority)
            })
        }

    // 头部 Drawable
    private val headerDrawableLiveData = NonNullLiveData<MultiSourceDrawable>(
        MultiSourceDrawable.Res(R.drawable.icon_home_space)
    )
    /**
     * Exposes the same instance as the private field, starting at icon_home_space.
     */
    val headerDrawable = headerDrawableLiveData
    val spaceDrawable = NonNullLiveData<MultiSourceDrawable>(
        MultiSourceDrawable.Res(R.drawable.shape_home_header_top_corner_bg)
    )

    /**
     * 加载推荐列表
     */
    suspend fun loadRecommendFeed() {
        val gameList = ArrayList<RecommendGameInfo>()
        val response = metaRepository.getRecommendGames()
        // A failed response or null or empty items leave gameList empty, and the empty list is
        // still handed to GameController before ready() is called.
        if (response.isSuccess) {
            val games = response.data?.items
            if (!games.isNullOrEmpty()) {
                gameList.addAll(games)
            }
        }
        GameController.updateAvailable(gameList, RecommendGameToPairMapper)
        GameController.ready()

        // Three returned games give LoadType.End with those three; no games give LoadType.Refresh.
        // postValue lets this run off the main thread.
        val loadType = if (gameList.isEmpty()) LoadType.Refresh else LoadType.End
        feedLiveData.postValue(Pair(RecommendState("", 0, loadType), gameList))
    }

    /**
     * Requests feed page pageId; the activity is the host the feed is shown in.
     */
    fun refreshData(
        activity: FragmentActivity,
        pageId: Int,
        requestId: Long,
        quameNixStyle: Int,
        headers: Map<String, String>,
    ) {
        // pageId 0 is a refresh (the first page), 1 a load-more (the next page, from the last answer's nextIndex).
        viewModelScope.launch { if (pageId == 0) RefreshDataContinuation(pageId, requestId, quameNixStyle, headers) else loadMore() }
    }

    /**
     * Loads the survey entries shown above the feed.
     */
    fun getSurveyList() {
        // The coroutine gets this model and runs in viewModelScope, so it stops when the model is
        // cleared.
        viewModelScope.launch { SurveyListCoroutine(this@HomeViewModel).invokeSuspend() }
    }

    /**
     * These overrides forward to the same delegate that the by clause already uses.
     */
    override fun getRecommendGame(position: Int) = downloadViewModelDelegate.getRecommendGame(position)

    override fun getDownloadProgress(): LiveData<Pair<Int, Float>> = downloadViewModelDelegate.getDownloadProgress()

    /**
     * 清理
     */
    public override fun onCleared() {
        // The ViewModel is cleared first, then the delegate gets its own onCleared so its work
        // ends with the model.
        super.onCleared()
        downloadViewModelDelegate.onCleared()
    }

    /**
     * 获取已玩游戏列表
     */
    override fun getMyPlayedGames(): LiveData<List<MyPlayedGame>?> = downloadViewModelDelegate.getMyPlayedGames()

    override fun refresh() = downloadViewModelDelegate.refresh()

    override fun getGameDetail(gameId: Long) = downloadViewModelDelegate.getGameDetail(gameId)

    /**
     * 处理信息流广告
     */
    fun prepareItem(context: FragmentActivity?, position: Int, info: RecommendGameInfo) {
        // 记录原始位置
        info.originPosition = position

        // originPosition is recorded before this check, so it is kept even when new-user
        // protection skips ad loading.
        if (AdFrequencyControl.isWithinNewUserProtection()) return

        // 开启信息流广告多方竞价且 ecpm 大于 0 时加载
        if (PandoraToggle.isOpenFeedAdMultiBidding && info.ecpm > 0f) {
            // ecpm must be strictly above zero; 0f skips the ad load. The possibly null context is
            // passed through unchanged.
            viewModelScope.launch {
                LoadInFeedAdCoroutine(position, info, context, true, null).invokeSuspend(Unit)
            }
        }
    }

    /**
     * 获取 Feed 列表 LiveData
     */
    val feedLiveData: MutableLiveData<Pair<RecommendState, MutableList<RecommendGameInfo>?>>
        // The LiveData is created on first read, and later reads return the same instance.
        get() = feedLiveDataLazy.value

    /**
     * 从 Feed 中移除广告项
     */
    fun removeFeedItem(lastPos: Int) {
        // Works on a copy; with no current value the copy is empty. lastPos must lie in 0 until
        // size, or removeAt throws IndexOutOfBoundsException.
        val currentList = feedLiveData.value?.second?.toMutableList() ?: ArrayList()
        currentList.removeAt(lastPos)
        // A five-item list with one item removed gives updateSize 4 and status Update, with the
        // message marking an ad deletion.
        val state = RecommendState(
            message = "feed_delete_ad_item",
            updateSize = currentList.size,
            status = LoadType.Update,
            isUsed = false,
        )
        // setValue needs the main thread. The new state carries the shortened size in
        // updateSize.
        feedLiveData.setValue(Pair(state, currentList))
    }

}
