package app.editor

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.di2.DeviceInfo2
import app.im.ImHelper
import app.kv.MetaKVStore
import logging.Logger2
import app.repair.RepairCenter
import app.repository.SystemMessageRepository
import com.meta.box.data.interactor.FriendInteractor
import com.meta.box.data.interactor.ImInteractor
import com.meta.box.data.model.DisasterInfo
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.util.extension.LifecycleCallback
import kotlinx.coroutines.launch
import listeners.ChangeHandler

class MainViewModel(
    imInteractor: ImInteractor,
    friendInteractor: FriendInteractor,
    val metaKV: MetaKVStore,
    val metaRepository: MetaApiService,
    val messageRepository: SystemMessageRepository,
) : ViewModel() {

    val tabsLiveData = MutableLiveData<ArrayList<MainBottomNavigationItem>>()
    val selectedTabLiveData = MutableLiveData<MainBottomNavigationItem>()

    /**
     * Collects updates from the unread and friend sources added in init.
     */
    val tabIdsLiveData = MediatorLiveData<IntArray>()
    val tabCountLiveData: LiveData<IntArray> = tabIdsLiveData

    val featureService: DeviceInfo2
    val disasterData = MutableLiveData<DisasterInfo>()
    val disasterLiveData: LiveData<DisasterInfo> = disasterData

    /** MainFragment reads the KV store under this name. */
    val metaKv: MetaKVStore get() = metaKV
    val bundleCallback = LifecycleCallback<(Bundle) -> Unit>()

    private val observer = ChangeHandler(this, 2)

    val channelIdLiveData = MutableLiveData<String>()

    /**
     * Name of the app the user came from (a back-tip string); MainFragment shows a back button for it.
     */
    val backAdLiveData = MutableLiveData<String>()

    var isFirst = true

    /**
     * Off while a half-screen game detail sheet is open over the main screen.
     */
    var isSlideEnabled = true

    /** The youth-mode and repair states the tab config was last loaded for. */
    private var tabConfigLimited: Boolean? = null
    private var tabConfigRepair: Boolean? = null

    /**
     * Runs in viewModelScope, so the load is cancelled when the ViewModel is cleared.
     */
    private fun loadTabConfig(gameDisplay: Boolean) {
        tabConfigLimited = gameDisplay
        tabConfigRepair = RepairCenter.isRepairEnabled()
        viewModelScope.launch {
            TabConfigCoroutine(this@MainViewModel, gameDisplay).run()
        }
    }

    init {
        // Throws if Koin has not been started before this ViewModel is created.
        featureService = (KoinHolder.koinApplication
            ?: error("KoinApplication has not been started")).koin.get<DeviceInfo2>()
        loadTabConfig(metaKV.melderexLimitKv.isLimitOpened())
        // IM and friend sources are added only when both toggles are on. The system message unread
        // count is always a source.
        if (PandoraToggle.friendImToggle && PandoraToggle.friendBottomTabToggle) {
            val imUnreadCount = imInteractor.unreadCount
            tabIdsLiveData.addSource(imUnreadCount, Observer(RoleViewIdUpdater(this)))
            tabIdsLiveData.addSource(friendInteractor.unreadCountLiveData(), Observer(TabIndexSetter(this)))
        }
        tabIdsLiveData.addSource(messageRepository.unreadCount.asLiveData(), Observer(LastTabIndexSetter(this)))
        // observeForever has no lifecycle owner, so onCleared must remove this observer or it
        // keeps the ViewModel alive.
        RepairCenter.repairStatusLive.observeForever(observer)
    }

    override fun onCleared() {
        super.onCleared()
        RepairCenter.repairStatusLive.removeObserver(observer)
    }

    /**
     * 初始化当前主页tab栏。
     */
    fun initTabs() {
        val tabItems = arrayListOf(
            MainBottomNavigationItem.HOME,
            MainBottomNavigationItem.MINE,
        )
        tabsLiveData.value = tabItems
        // Goes through selectTab, so the game flag can redirect HOME to HOME_SECOND.
        selectTab(tabItems.first().itemId)
    }


    /**
     * 是否缓存为编辑器精选
     */
    fun isSavedTabMatch(): Boolean {
        val lastTab = metaKV.localKvStore.lastTab
        return lastTab == MainBottomNavigationItem.EDITORS_CHOICE.itemId
    }

    /**
     * 主动选择底部主页tab
     */
    fun selectTab(selectedItemId: Int) {
        // Reselecting the current tab does nothing: no log, no report and no LiveData update.
        if (selectedTabLiveData.value?.itemId == selectedItemId) {
            //当前已选中了该item
            return
        }
        var targetItemId = selectedItemId

        if (selectedItemId == MainBottomNavigationItem.HOME.itemId && metaKV.melderexLimitKv.isLimitOpened()) {
            targetItemId = MainBottomNavigationItem.HOME_SECOND.itemId
        }

        // Ids not in the tab list fall back to the first tab. For example, with tabs HOME and MINE
        // and the game flag set, HOME_SECOND is not found, so HOME is chosen. If tabs were never
        // set, this throws.
        val selectedItem = tabsLiveData.value?.firstOrNull { targetItemId == it.itemId }
            ?: (tabsLiveData.value ?: throw IllegalArgumentException("tab未配置")).first()

        Logger2.log("setCurrentSelectedItem %d", selectedItem.itemId)

        if (selectedItem.itemId == MainBottomNavigationItem.MESSAGE.itemId || selectedItem.itemId == MainBottomNavigationItem.MOBILE_EDITOR.itemId) {
            ImHelper.report("tab")
        }

        selectedTabLiveData.value = selectedItem
    }

    /**
     * Posts this device's info once the main screen is created.
     */
    fun loadData() {
        viewModelScope.launch {
            PostDeviceInfoCoroutine(this@MainViewModel).invokeSuspend()
        }
    }

    /**
     * Applies the tab config when the main page is built before any tabs are, or when youth mode was
     * turned on or off or the repair config turned repair on or off meanwhile (a first start fetches it
     * while the view model loads its tabs); otherwise a page built again (back from another page) keeps
     * its tabs and the selected one.
     */
    fun launchLoad() {
        val limited = metaKV.melderexLimitKv.isLimitOpened()
        val repair = RepairCenter.isRepairEnabled()
        if (tabsLiveData.value == null || limited != tabConfigLimited || repair != tabConfigRepair) loadTabConfig(limited)
    }

    /**
     * Rebuilds the tabs when the tab lock changes: a locked state shows HOME_SECOND instead of HOME.
     */
    fun setMetaStatus(isLocked: Boolean) {
        loadTabConfig(isLocked)
    }

    /**
     * Remembers the chosen bottom tab, so isSavedTabMatch can restore it on the next start.
     */
    fun onTabSelected(itemId: Int) {
        viewModelScope.launch {
            metaKV.localKvStore.lastTab = itemId
        }
    }

    fun updateDisasterStatus() {
        viewModelScope.launch {
            DisasterFetchCoroutine(this@MainViewModel).invokeSuspend()
        }
    }

    fun showBackTips(tips: String) {
        backAdLiveData.value = tips
    }

    fun updateChannel(channelId: String?) {
        // The channel id is published only when backButtonToggle is on. Otherwise the LiveData
        // keeps its old value.
        if (PandoraToggle.backButtonToggle) {
            channelIdLiveData.value = channelId
        }
    }
}
