package com.meta.box.data.interactor

import androidx.lifecycle.MutableLiveData
import app.data.api.MetaApiService
import app.kv.MetaKVStore
import com.meta.box.data.model.choice.ChoiceTabInfo
import com.meta.box.data.model.event.LoginStatusEvent
import com.meta.box.util.GsonUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The tabs the server configures for the choice page and the home page. getConfigTabInfo
 * (TabConfigFlowCollector) publishes them and stores them per account; until a fetch has
 * answered, the stored tabs of the signed-in account are used.
 */
class HomeTabInteractor(
    val metaRepository: MetaApiService,
    val metaKV: MetaKVStore,
) {

    /** Main scope: the collector sets LiveData values. */
    val scope: CoroutineScope = MainScope()

    /** Tabs of the choice page. */
    val tabInfoLiveData = MutableLiveData<List<ChoiceTabInfo>>()

    /** Tabs of the home page. */
    val tabInfoCache = MutableLiveData<List<ChoiceTabInfo>>()

    fun getChoiceTabs(): List<ChoiceTabInfo>? =
        tabInfoLiveData.value ?: readStoredTabs("key_choice_tab_info_")

    fun getVisibleTabs(): List<ChoiceTabInfo>? =
        tabInfoCache.value ?: readStoredTabs("key_home_tab_info_")

    private fun readStoredTabs(keyPrefix: String): List<ChoiceTabInfo>? {
        val holder = metaKV.accountMmkv
        val json = holder.mmkv.getString(keyPrefix + holder.account.uuid, null)
        return GsonUtil.gsonSafeParseCollection<List<ChoiceTabInfo>>(json)
    }

    /** Tabs are kept per account, so they are fetched again when the account changes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginStatusEvent) {
        if (event == LoginStatusEvent.LOGIN_SUCCESS || event == LoginStatusEvent.LOGOUT_SUCCESS) {
            scope.launch { getConfigTabInfo() }
        }
    }
}
