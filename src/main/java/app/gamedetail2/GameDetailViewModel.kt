/*
 * Holds the state of a game detail screen and exposes it as LiveData for the game info, the
 * loading flag, the tab list, a short operation list and recommended games. Game info arrives
 * through applyAppInfo, either directly or from fetchMetaAppInfo. That call drives the other
 * outputs: it derives the tabs from toggles and the info's own flags, copies version and material
 * data into resIdBean, and asks for emulator APK info. resIdBean must be assigned before
 * applyAppInfo gets non-null info with a non-zero id. Welfare behaviour is delegated to the
 * injected WelfareView, which is also cleared with this model.
 */
package app.gamedetail2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.data.api.MetaApiService
import app.gamedetail.BaseGameDetailViewModel
import app.welfare.WelfareView
import com.meta.box.data.interactor.GameDownloaderInteractor
import com.meta.box.data.interactor.EmulatorGameInteractor
import com.meta.box.data.interactor.PackageInstallReceiverManager
import com.meta.box.data.interactor.TrustGameInfoInteractor
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.interactor.UserPrivilegeInteractor
import com.meta.box.data.model.community.OperationInfo
import com.meta.box.data.model.game.GameDetailTabItem
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.gametag.DetailTagGameList
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import compliance.MarketingHelper
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GameDetailViewModel(
    private val gameWelfareViewModelDelegate: WelfareView,
    uniGameStatusInteractor: UniGameStatusInteractor,
    private val emulatorGameInteractor: EmulatorGameInteractor,
    trustGameInfoInteractor: TrustGameInfoInteractor,
    packageChangedInteractor: PackageInstallReceiverManager,
    app: Application,
    privilegeInteractor: UserPrivilegeInteractor,
    val metaRepository: MetaApiService
) : BaseGameDetailViewModel(
    app,
    uniGameStatusInteractor,
    trustGameInfoInteractor,
    packageChangedInteractor,
    privilegeInteractor,
    metaRepository
), WelfareView by gameWelfareViewModelDelegate, KoinComponent {

    /**
     * 游戏圈tab是否打开
     */
    val prireNixEnabled: Boolean by lazy {
        // Read once on first access, so later changes to the toggle do not affect this instance.
        PandoraToggle.isOpenPrireNix
    }

    /**
     * The tab list starts as just BRIEF until real info is applied.
     */
    private val tabsHolder = lazy {
        MutableLiveData<List<GameDetailTabItem>>(mutableListOf(GameDetailTabItem.BRIEF))
    }
    val tabsLiveData: LiveData<List<GameDetailTabItem>> = tabsHolder.value

    /**
     * 游戏详情接口返回数据 [MetaAppInfoEntity] 用Pair包装
     * 第一个元素：是否来自服务器接口
     * 第二个元素：[MetaAppInfoEntity]
     */
    private val _appInfo: MutableLiveData<Pair<Boolean, MetaAppInfoEntity>> = MutableLiveData()
    val appInfo: LiveData<Pair<Boolean, MetaAppInfoEntity>>
        get() = _appInfo

    private val _loading: MutableLiveData<Boolean> = MutableLiveData()
    val loading: LiveData<Boolean>
        get() = _loading

    private val _operationList: MutableLiveData<MutableList<OperationInfo>?> = MutableLiveData()
    val operationList: LiveData<MutableList<OperationInfo>?>
        get() = _operationList

    private val _tsRecommendList: MutableLiveData<DetailTagGameList> = MutableLiveData()
    val tsRecommendList: LiveData<DetailTagGameList>
        get() = _tsRecommendList


    fun applyAppInfo(info: MetaAppInfoEntity?, isFromServer: Boolean) {
        // A missing info or an id of 0 counts as not loaded yet. Only the loading flag changes;
        // the tabs and the previous info stay as they were.
        if (info == null || info.id == 0L) {
            _loading.value = true
            return
        }
        _appInfo.value = Pair(isFromServer, info)
        _loading.value = false
        val isOpenPrireNix = prireNixEnabled && info.hasPrireNix()
        val isOpenGameWelfareTab = PandoraToggle.isOpenGameWelfare && info.hasWelfare()
        // the archived tab is only shown for this game
        val isOpenArchivedTab = info.id == 77793L
        val isAppraiseTab = isAppraiseEnabled && info.hasAppraise()
        // Tabs are appended in a fixed order: BRIEF, appraise, welfare, archived, circle. For
        // example, with appraise and circle enabled and the info having both, the list is [BRIEF,
        // GAME_APPRAISE, GAME_CIRCLE].
        val newTabs = mutableListOf(GameDetailTabItem.BRIEF).apply {
            if (isAppraiseTab) {
                add(GameDetailTabItem.GAME_APPRAISE)
            }
            if (isOpenGameWelfareTab) {
                // The title is set on the WELFARE item itself and becomes null when the info has
                // no tab with a matching id.
                val welfareTab = GameDetailTabItem.WELFARE
                // get tab name from server simply
                welfareTab.onlineTitle =
                    info.tabs?.firstOrNull { it.id == welfareTab.itemId }?.name
                add(welfareTab)
            }
            if (isOpenArchivedTab) {
                // The show event is tracked at most once per view model, even though applyAppInfo
                // can run many times.
                if (!gameArchivedReported) {
                    gameArchivedReported = true
                    EventTracker.trackEvent(EventCatalog.GAME_ARCHIVED_SHOW)
                }
                add(GameDetailTabItem.GAME_ARCHIVED)
            }
            if (isOpenPrireNix) {
                add(GameDetailTabItem.GAME_CIRCLE)
            }
        }
        // Lists compare element by element, so observers get a new value only when the set or
        // order of tabs actually changes.
        if (tabsHolder.value.value != newTabs) {
            tabsHolder.value.value = newTabs
        }

        if (isFromServer) {
            resIdBean.materialCode = info.materialCode
        }
        // Zero or negative version codes and null or empty version names leave the existing
        // resIdBean values untouched.
        if (info.appVersionCode > 0) {
            resIdBean.gameVersionCode = info.appVersionCode
        }
        if (info.appVersionName?.isNotEmpty() == true) {
            resIdBean.gameVersionName = info.appVersionName
        }

        if (isFromServer) {
            emulatorGameInteractor.fetchEmulatorGameApkInfo(info)
        }
    }

    fun fetchOperationList(appId: Long) {
        viewModelScope.launch {
            metaRepository.getOperationList(appId.toString()).collect {
                // Only the first three entries are kept. A response without data publishes null,
                // and each emission of the flow replaces the previous value.
                _operationList.value = it.data?.dataList?.take(3)?.toMutableList()
            }
        }
    }

    /**
     * Resolved through Koin on first access, not at construction.
     */
    val koinInteractor: GameDownloaderInteractor by inject()

    suspend fun fetchMetaAppInfo(gameId: Long) {
        // The result is always applied as server data. A null result only sets the loading flag in
        // applyAppInfo, but it is still passed to notifyGameChanged.
        val metaAppInfo = trustGameInfoInteractor.queryGameInfo(gameId, false)
        applyAppInfo(metaAppInfo, true)
        notifyGameChanged(metaAppInfo)
    }
    
    lateinit var resIdBean: ResIdBean
    private var gameArchivedReported = false
    /**
     * ts进入详情推荐游戏数据
     */
    fun fetchTsRecommendList(appId: Long) {
        viewModelScope.launch {
            metaRepository.getTsRecommendList(appId).collect {
                // Each emission replaces the previous value, including with null data.
                _tsRecommendList.value = it.data
            }
        }
    }


    /**
     * Computed once per instance: both the toggle and the marketing check must allow the tab.
     */
    private val appraiseEnabled: Boolean by lazy {
        PandoraToggle.isOpenGameAppraise && !MarketingHelper.isActive("game_detail_evaluation_tab")
    }

    val isAppraiseEnabled: Boolean
        get() = appraiseEnabled

    public override fun onCleared() {
        // The delegate is cleared before the base class.
        gameWelfareViewModelDelegate.onCleared()
        super.onCleared()
    }
}
