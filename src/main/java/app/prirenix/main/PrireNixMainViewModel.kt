/*
 * Holds the state of the game-circle main screen: the main result, block tabs, tab color, forbid
 * status and download-button state. getSingleAndroidGameId reads mainResult; both the
 * download-state flow and the detail fetch rely on it, so they act only once it holds exactly one
 * Android game. Fetches run in viewModelScope through helper classes that write back into this
 * model's public LiveData and fields. The tab de-duplication and selection state stays here across
 * fetches.
 */
package app.prirenix.main

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.util6.AppraiseLiveData
import app.util2.VideoPlayerManager
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.PublishPostInteractor
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.CircleBlockTab
import com.meta.box.data.model.community.ForbidStatusBean
import com.meta.box.data.model.community.PrireNixMainResult
import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import holder.ContextHolder
import org.koin.core.context.GlobalContext
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 游戏圈主页面ViewModel
 */
class PrireNixMainViewModel(
    val uniGameStatusInteractor: UniGameStatusInteractor
) : ViewModel() {

    /**
     * Resolved from the global Koin container when the model is built, so Koin must be started
     * before construction.
     */
    val communityRepository: MetaApiService = GlobalContext.get().get()
    private val accountInteractor: AccountInteractor = GlobalContext.get().get()
    val communityInteractor: PublishPostInteractor = GlobalContext.get().get()

    var repository: VideoPlayerManager? = null

    // The screen's context while its view exists; the fragment releases it in onDestroyView.
    var contextHolder: ContextHolder? = null

    // Set when the user asks to publish; ForbidStatusObserver acts on the next forbid status once.
    var checkForbidPending = false

    var isInitialized = false
    var isRefreshing = false
    var isFirstLoad = false

    private val _selectedBlockId = AppraiseLiveData<String>()
    val selectedBlockId: AppraiseLiveData<String> = _selectedBlockId

    private val _tabSelection = AppraiseLiveData<String>()
    val tabSelection: AppraiseLiveData<String> = _tabSelection

    // 主接口结果
    private val _mainResult = MutableLiveData<PrireNixMainResult?>()
    val mainResult: MutableLiveData<PrireNixMainResult?> = _mainResult

    // Block Tab列表
    val _blockTabs = MutableLiveData<ArrayList<CircleBlockTab>>()
    val blockTabs: MutableLiveData<ArrayList<CircleBlockTab>> = _blockTabs

    // Tab颜色
    private val _tabColor = MutableLiveData(Color.BLACK)
    /**
     * Starts as Color.BLACK until another color is posted.
     */
    val tabColor: MutableLiveData<Int> = _tabColor

    // 已添加过的 Block ID，用于去重
    val seenBlockIds by lazy { HashSet<String>() }

    // 下载按钮UI状态，只保留当前游戏的状态
    val downloadButtonUIState: StateFlow<UIState?> by lazy {
        // Created on first read. From then on it collects eagerly in viewModelScope until the
        // model is cleared, and it stays null until a matching state arrives.
        DownloadButtonStateFlow(uniGameStatusInteractor.statusFlow(), this)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = null
            )
    }

    val blockTabsState by lazy {
        // Built like downloadButtonUIState over the same status flow, with FilteredFlow in place
        // of DownloadButtonStateFlow.
        FilteredFlow(uniGameStatusInteractor.statusFlow(), this)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = null
            )
    }

    // Observed by the screen; nothing posts them: the follow clicks call the
    // screen's updateFollowState directly and PrireNixResultHandler sets the attention view from
    // the loaded circle.
    val loadState = MutableLiveData<LoadType>()
    val followState = MutableLiveData<FollowState>()
    val followResult = MutableLiveData<Boolean>()
    val refreshEvent = MutableLiveData<Unit>()

    /** Whether following the circle went through; null when unknown. */
    class FollowState(val success: Boolean?)

    // 禁言状态
    private val _forbidStatus = MutableLiveData<Pair<Boolean, ForbidStatusBean?>>()
    val forbidStatus: MutableLiveData<Pair<Boolean, ForbidStatusBean?>> = _forbidStatus

    // 标记：是否已经选择了Tab
    private val isTabSelected by lazy { AtomicBoolean(false) }

    /**
     * Shared with the tab fetch so that a tab is chosen only once per model. Nothing in this class
     * resets it, so later fetches leave the current selection alone.
     */
    fun getTabSelectedFlag(): AtomicBoolean = isTabSelected

    /**
     * 主接口结果中 androidGameList 只有一个游戏时返回其ID
     * @return 如果只有一个android游戏则返回其ID，否则返回null
     */
    fun getSingleAndroidGameId(): Long? {
        // Example: an androidGameList of one game gives that game's gameId; an empty list, two
        // games or no main result gives null.
        return mainResult.value?.prireNix?.androidGameList
            ?.takeIf { it.size == 1 }
            ?.firstOrNull()
            ?.gameId
    }

    fun getForbidStatus() {
        // Set before the launch, so the flag is already true by the time the fetched status
        // arrives.
        checkForbidPending = true
        viewModelScope.launch {
            ForbidStatusFetcher(this@PrireNixMainViewModel).fetch()
        }
    }

    fun fetchPrireNixDetail(gameId: Long?, blockTabId: String?, blockId: String?, isRefresh: Boolean) {
        viewModelScope.launch {
            // All four arguments go to PrireNixDetailFetcher unchanged. The call returns at once,
            // and the fetch runs in viewModelScope, which is cancelled when the model is cleared.
            PrireNixDetailFetcher(this@PrireNixMainViewModel, gameId, blockTabId, blockId, isRefresh).fetch()
        }
    }

    override fun onCleared() {
        // Empties the set of seen block IDs when the model is discarded; the tab-selected flag is
        // left as it is.
        seenBlockIds.clear()
        super.onCleared()
    }
}
