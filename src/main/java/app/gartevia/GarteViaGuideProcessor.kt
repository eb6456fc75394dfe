/*
 * Holds process-wide state for a recharge guide and runs its async work on an IO coroutine scope.
 * Its service, interactor and key-value store are fetched lazily from the Koin root scope on first
 * use. queryGameRechargeLog preloads images when the recharge log asks for it.
 * shouldShowGarteViaGuide schedules a delayed config fetch whose result reaches the
 * GarteViaConfigObserver. The two getters read today's counters, keyed by gamePackage and
 * rechargeSource.
 */
package app.gartevia

import app.data.api.MetaApiService
import app.kv.MetaKVStore
import com.meta.box.data.interactor.TTaiInteractor
import com.meta.box.data.kv.DailyDateKv
import com.meta.box.data.model.pay.GarteViaGuide
import com.meta.box.function.metaverse.KoinHolder
import app.util2.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object GarteViaGuideProcessor {

    private val scope = CoroutineScope(AppUtils.newEmptyInstance() + Dispatchers.IO)

    val recordRepo by lazy {
        val koinApp = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
        koinApp.koin.scopeRegistry.rootScope.get(MetaApiService::class, null, null) as MetaApiService
    }

    val dataInteractor by lazy {
        val koinApp = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
        koinApp.koin.scopeRegistry.rootScope.get(TTaiInteractor::class, null, null) as TTaiInteractor
    }

    val kvProvider by lazy {
        val koinApp = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
        koinApp.koin.scopeRegistry.rootScope.get(MetaKVStore::class, null, null) as MetaKVStore
    }

    var gamePackage: String? = null
    var rechargeSource: String? = null

    var guide: GarteViaGuide? = null

    private val helper = GarteViaConfigObserver()

    fun queryGameRechargeLog() {
        scope.launch {
            // Runs for every emitted result, and switches to the main thread for image preloading
            // only when garteVia is true.
            recordRepo.getGameRechargeLog().collect { result ->
                if (result.data?.garteVia == true) {
                    withContext(Dispatchers.Main) { PreloadImageAction(null).invokeSuspend(Unit) }
                }
            }
        }
    }

    fun shouldShowGarteViaGuide() {
        scope.launch {
            shouldShowGuide()
        }
    }

    // Waits three minutes, then refreshes the TTai config
    suspend fun shouldShowGuide() {
        delay(3 * 60 * 1000L)
        // observeForever must be called on the main thread. The observer is registered before the
        // fetch so that it sees the fresh result.
        withContext(Dispatchers.Main) {
            dataInteractor.publicConfigs.observeForever(helper)
        }
        dataInteractor.fetchTTaiConfig(2005, matchingFromCache = false)
    }

    fun getGameRechargeTime(): Int {
        val kv = kvProvider.dailyDateKv
        // A null package or source appears as the text "null" in the key, and a key with no stored
        // value reads as 0.
        val key = "first_recharge_guide_game_time_${DailyDateKv.getTodayDate()}_${gamePackage}_$rechargeSource"
        return kv.getKv().getInt(key, 0)
    }

    fun getRechargeTime(): Int {
        val kv = kvProvider.dailyDateKv
        val key = "first_recharge_guide_time_${DailyDateKv.getTodayDate()}_$gamePackage"
        return kv.getKv().getInt(key, 0)
    }
}
