/*
 * Holds lazily resolved Koin dependencies and an IO coroutine scope, and relays EventBus events
 * into the device info provider's observable values.
 */
package app.util6

import app.api.ApiService
import com.meta.box.data.interactor.DeviceInfoProvider
import com.meta.box.data.interactor.NetworkStatusMonitor
import com.meta.box.data.model.event.SmidEvent
import com.meta.box.function.metaverse.KoinHolder
import app.util2.AppUtils
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.kv.MetaKVStore

object SmidManager {
    /**
     * Each lazy lookup throws IllegalStateException on first access if Koin has not been started;
     * later accesses reuse the resolved instance.
     */
    val interactor by lazy {
        (KoinHolder.koin ?: error("KoinApplication has not been started")).get<NetworkStatusMonitor>()
    }
    val userInteractor by lazy {
        (KoinHolder.koin ?: error("KoinApplication has not been started")).get<DeviceInfoProvider>() }

    val settingsRepo by lazy {
        (KoinHolder.koin ?: error("KoinApplication has not been started")).get<MetaKVStore>()
    }
    val configRepo by lazy {
        (KoinHolder.koin ?: error("KoinApplication has not been started")).get<ApiService>()
    }
    val scope = CoroutineScope(AppUtils.newEmptyInstance() + Dispatchers.IO)

    /**
     * With no thread mode given, EventBus calls this on the posting thread.
     */
    @Subscribe
    fun onEvent(event: SmidEvent) {
        if (!event.smid.isNullOrEmpty()) {
            // A non-empty smid takes priority: an event carrying both values updates only the
            // status, and the oaid is posted only when smid is null or empty.
            userInteractor.statusLiveData.postValue(event.smid)
        } else if (!event.oaid.isNullOrEmpty()){
            userInteractor.oaidLiveData.postValue(event.oaid)
        }
    }


}
