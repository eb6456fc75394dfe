/*
 * Holds state for the editor's main tab: a paged game list that merges PGC games, found by ids in
 * a TTai config, with a UGC list, plus LiveData for the plaza banner, fly wheel items, messages,
 * the shopping dialog result and the current user's uuid. loadData resets paging on refresh,
 * builds one flow per source and combines them into a (LoadStatus, list) pair set on dataLiveData,
 * while pageIndex and reqId carry paging state between calls. An account observer registered in
 * init keeps userUuidLiveData current until onCleared removes it.
 */
package app.editor.tab

import android.graphics.Bitmap
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.RecommendState as LoadStatus
import app.data.api.MetaApiService
import app.di2.DeviceInfo2
import app.kv.MetaKVStore
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.GameDetailNavigator
import app.util6.AppraiseLiveData
import app.util6.RalroVikHelper
import com.meta.box.data.model.RalroVikConfig
import com.meta.box.data.model.editor.PlazaBannerInfo
import com.meta.box.data.model.game.ugc.UgcRecentPlayInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.analytics.resid.ResIdUtils
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.EditorInteractor
import com.meta.box.data.interactor.TTaiInteractor
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.community.MultiGameListData
import com.meta.box.data.model.editor.MultiTsGameResult
import com.meta.box.data.model.editor.UgcGameConfig
import com.meta.box.data.model.editor.UgcGameInfo
import com.meta.box.function.metaverse.MetaverseEngineState
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.GsonUtil
import com.meta.box.util.extension.LifecycleCallback
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class EditorMainViewModel(
    val metaRepository: MetaApiService,
    val metaKV: MetaKVStore,
    private val accountInteractor: AccountInteractor,
    val editorInteractor: EditorInteractor,
    val tTaiInteractor: TTaiInteractor,
    private val commonParamsProvider: DeviceInfo2,
) : ViewModel() {

    lateinit var ugcGameConfigFlow: Flow<Pair<DataResult<UgcGameConfig>, Boolean>>

    /** Whether the UGC list could be requested on the last load */
    var ugcAvailable: Boolean? = null

    /**
     * Each value pairs the load outcome with the whole accumulated list, not just the newest page.
     */
    val dataLiveData by lazy {
        MutableLiveData<Pair<LoadStatus, MutableList<MultiTsGameResult>>>()
    }
    /**
     * Reading dataLiveData here forces the lazy value at construction, so the alias and the
     * field are the same instance.
     */
    val dataLiveDataAlias: MutableLiveData<Pair<LoadStatus, MutableList<MultiTsGameResult>>> = dataLiveData
    val _resultLiveData = AppraiseLiveData<Boolean>()
    val resultLiveDataAlias: AppraiseLiveData<Boolean> = _resultLiveData
    /** The plaza banner */
    val listLiveDataHolder = lazy { MutableLiveData<PlazaBannerInfo?>() }
    val listLiveData by listLiveDataHolder
    /**
     * Reading listLiveData here creates it at construction, so listLiveDataHolder is already
     * initialized afterward.
     */
    val listLiveDataAlias: MutableLiveData<PlazaBannerInfo?> = listLiveData
    /** The role fly wheel's operation items */
    val gameLiveDataHolder = lazy { MutableLiveData<List<RalroVikConfig>?>() }
    val gameLiveData by gameLiveDataHolder
    /**
     * As with the banner, reading gameLiveData here creates it at construction, so
     * gameLiveDataHolder is already initialized.
     */
    val gameLiveDataAlias: MutableLiveData<List<RalroVikConfig>?> = gameLiveData

    private val messageLiveData by lazy {
        AppraiseLiveData<String>()
    }
    /**
     * Reading messageLiveData here creates it at construction; loadData posts PGC failure messages
     * to it.
     */
    val messageLiveDataAlias: AppraiseLiveData<String> = messageLiveData

    /** 购物弹窗的结果 */
    val callbackList = LifecycleCallback<(Boolean, Bitmap?) -> Unit>()

    // 分页
    var pageIndex = 1
    /**
     * Request id from the last UGC page, sent back with the next page request; cleared on refresh
     * and set to empty when the response has none.
     */
    var reqId = ""

    /**
     * 用户uuid
     */
    var userUuid: String? = accountInteractor.userInfoLiveData.value?.uuid

    /**
     * Seeded with the uuid read at construction. accountObserver posts the new account's uuid on
     * every account change.
     */
    val userUuidLiveData: MutableLiveData<String?> = MutableLiveData(userUuid)

    /**
     * 是否启用推荐流
     */
    private val recEnabled by lazy {
        // Read once on first use, so later changes to the toggle do not affect this view model's
        // requests.
        PandoraToggle.isUgcListUseRec
    }

    /**
     * Sets value rather than posting, which works because LiveData calls observers on the main
     * thread.
     */
    private val accountObserver = Observer<MetaUserInfo?> {
        userUuidLiveData.value = it?.uuid
    }

    init {
        // observeForever has no lifecycle owner, so onCleared has to remove this observer or
        // accountInteractor keeps this view model referenced.
        accountInteractor.userInfoLiveData.observeForever(accountObserver)
    }

    /**
     * Returns a flow of null when PGC fetching is off or the caller passes false; loadData passes
     * isRefresh, so PGC games load only on refresh. Otherwise reads TTai config 1095 as a JSON
     * list of ids, keeps the first 50 and joins them with commas, so ["a","b","c"] becomes "a,b,c"
     * for the id lookup.
     */
    private suspend fun fetchPgcGameList(fetchPgcList: Boolean): Flow<DataResult<List<MultiGameListData>>?> {
        if (!PandoraToggle.fetchPGCList || !fetchPgcList) {
            return flowOf(null)
        }
        // TTai config holding the ids of the PGC games
        val ttaiConfigResult = metaRepository.getTTaiConfig(1095).first()
        if (!ttaiConfigResult.data?.value.isNullOrEmpty()) {
            val sb = StringBuilder()
            // If parsing fails or the list is empty, sb stays empty and the null flow below is
            // returned.
            GsonUtil.gsonSafeParseCollection<List<String>>(ttaiConfigResult.data?.value)?.run {
                val ids = take(50)
                ids.forEachIndexed { index, id ->
                    sb.append(id)
                    // Commas go only between ids, so the joined string has no trailing separator.
                    if (index != ids.lastIndex) {
                        sb.append(",")
                    }
                }
            }
            if (sb.isNotEmpty()) {
                return metaRepository.getMultiGameListByIds(sb.toString())
            }
        }
        // A flow of one null emits at once and then completes. combine waits for every source to
        // emit, so an empty flow here would block the UGC result.
        return flowOf(null)
    }

    /**
     * A refresh starts over at page 1 with no reqId and refreshes extra data in its own coroutine;
     * otherwise the next page is loaded and appended to the current list.
     */
    fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex = 1
            reqId = ""
            // Launched separately so the extra data does not hold up the list load.
            viewModelScope.launch {
                refreshExtraData()
            }
        }
        viewModelScope.launch {
            val pgcFlow = fetchPgcGameList(isRefresh)
            val ugcFlow: Flow<DataResult<UgcGameInfo>?> = if (PandoraToggle.fetchUGCList) {
                // ugcAvailable records what the engine reported; when availability is unknown or
                // false, UGC is skipped with a null flow.
                val available = MetaverseEngineState.availability.value?.first == true
                ugcAvailable = available
                if (available) {
                    metaRepository.getUgcGameList(pageIndex, commonParamsProvider.deviceId, reqId, recEnabled)
                } else {
                    flowOf(null)
                }
            } else {
                flowOf(null)
            }
            // combine emits once both sources have emitted and again whenever either emits, and
            // every emission is collected into dataLiveData.
            combine(pgcFlow, ugcFlow) { pgcResult, ugcResult ->
                val loadStatus = LoadStatus()
                // On load more the existing list is appended to in place; if nothing has loaded
                // yet a new list is used.
                val list: MutableList<MultiTsGameResult> = if (isRefresh) {
                    ArrayList()
                } else {
                    dataLiveData.value?.second ?: ArrayList()
                }
                if (pgcResult != null) {
                    val pgcList = pgcResult.data?.toMutableList()?.map {
                        MultiTsGameResult("pgc", null, it, 0)
                    }
                    // A failed PGC result only posts its message; the load status is set by the
                    // UGC branch alone.
                    if (pgcResult.isSuccess && pgcResult.data != null) {
                        if (pgcList != null) {
                            list.addAll(pgcList)
                        }
                    } else {
                        messageLiveData.postValue(pgcResult.message)
                    }
                }
                if (ugcResult != null) {
                    val ugcList = ugcResult.data?.games?.map {
                        MultiTsGameResult("ugc", it, null, 0)
                    }
                    val ugcInfo = ugcResult.data
                    if (ugcResult.isSuccess && ugcInfo != null) {
                        // Example: a refresh whose page has end true gives RefreshEnd, while page
                        // 3 with end false gives LoadMore.
                        loadStatus.status = when {
                            isRefresh && ugcInfo.end -> LoadType.RefreshEnd
                            ugcInfo.end -> LoadType.End
                            isRefresh -> LoadType.Refresh
                            else -> LoadType.LoadMore
                        }
                        if (ugcList != null) {
                            list.addAll(ugcList)
                        }
                        // Paging advances only on success, so after a failure the same pageIndex
                        // and reqId are requested next time.
                        pageIndex++
                        reqId = ugcInfo.reqId ?: ""
                    } else {
                        loadStatus.status = LoadType.Fail
                        loadStatus.message = ugcResult.message
                    }
                } else {
                    // With no UGC source the status is End, so the list reports there is nothing
                    // more to load.
                    loadStatus.status = LoadType.End
                }
                Pair(loadStatus, list)
            }.collect {
                // Setting value directly relies on viewModelScope collecting on the main
                // dispatcher.
                dataLiveData.value = it
            }
        }
    }

    private suspend fun refreshExtraData() {
    }

    /** Reloads the role fly wheel into gameLiveData. */
    suspend fun refreshRoleState() {
        FetchFlyWheelCoroutine(this).invoke()
    }

    /**
     * Loads the role view's game (RoleViewLoader) as the role view
     * loads elsewhere (GameConfigCollector, AvatarGameLoader.load): AvatarGameLoader.doLoad with
     * the current user and category 7002; without a user nothing is loaded.
     */
    suspend fun loadRoleView(gameId: String) {
        val userInfo = accountInteractor.userInfoLiveData.value ?: return
        val koin = org.koin.core.context.GlobalContext.get()
        koin.get<app.editor.AvatarGameLoader>().doLoad(koin.get<android.content.Context>(), userInfo, gameId, 7002)
    }

    fun onRoleOperationClick(fragment: Fragment, config: RalroVikConfig) {
        // Uses the same fixed category 7002 that loadRoleView passes for the role view.
        RalroVikHelper.jump(fragment, config, 7002, Bundle())
    }

    /** Param1 counts from one, so the first card (position 0) is sent as 1. */
    fun onRecentPlayClick(fragment: Fragment, info: UgcRecentPlayInfo, position: Int) {
        // One ResIdBean feeds both the click event and the detail page, so the report and the
        // navigation carry the same source data.
        val resIdBean = ResIdBean().setCategoryID(7011)
            .setGameId(info.gameId.toString())
            .setParam1(position + 1)
            .setTsType(ResIdBean.TS_TYPE_UCG)
            .addExtra("packagename", info.packageName ?: "")
        EventTracker.trackWithMap(
            EventCatalog.UGC_RECENT_PLAY_CLICK,
            ResIdUtils.buildReportParams(resIdBean, false)
        )
        GameDetailNavigator.navigateToUgcDetail(fragment, info.gameId, resIdBean)
    }

    override fun onCleared() {
        // Removed before super so the forever observer does not outlive the view model.
        accountInteractor.userInfoLiveData.removeObserver(accountObserver)
        super.onCleared()
    }
}
