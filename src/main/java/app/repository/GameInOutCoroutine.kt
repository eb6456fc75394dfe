/*
 * Collects device, app and account details, sends them with the paging and recommendation
 * arguments to metaApi.getGameInOut, then adjusts the returned list and emits it once.
 * DataSource2.getDataResult wraps the remote call. When recommendMode is 1 and the call succeeds
 * with items, the requested game is put at the head of the list, unless it is already first.
 * Finally, every item receives the list-level hasRec and reqId.
 */
package app.repository

import repository.GameRepository

import android.os.Build
import android.text.TextUtils
import app.util6.AppContext
import app.util6.FileSizeCalculator
import com.meta.box.BuildConfig
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.interactor.DeviceInfoProvider
import com.meta.box.data.interactor.UserPrivilegeInteractor
import com.meta.box.data.model.game.GameInOutResult
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<DataResult<GameInOutResult>>.gameInOutCoroutine(
    mgr: GameRepository,
    source: Int,
    recommendMode: Int,
    limit: Int,
    offset: Long,
    gameId: Long,
    path: String,
    reqId: String
) {
    val result = DataSource2.getDataResult<GameInOutResult> {
        val application = AppContext.application
        val appVersionName = AppContext.versionName
        val availableSize = FileSizeCalculator.getAvailableExternalBytes()
        val brand = Build.BRAND
        val device = Build.DEVICE
        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        val systemVersion = Build.VERSION.RELEASE
        val sdkVersionName = BuildConfig.META_VERSION_NAME
        // Each Koin lookup throws IllegalStateException through error() when
        // KoinHolder.koinApplication is null.
        val diskSize = (KoinHolder.koinApplication ?: error("KoinApplication has not been started"))
            .koin.get<DeviceInfoProvider>().getTotalDiskSize()
        val cpuHardware = (KoinHolder.koinApplication ?: error("KoinApplication has not been started"))
            .koin.get<DeviceInfoProvider>().getCpuHardware()
        val cpuMem = (KoinHolder.koinApplication ?: error("KoinApplication has not been started"))
            .koin.get<DeviceInfoProvider>().getTotalMemory()
        val todayInstall = (KoinHolder.koinApplication ?: error("KoinApplication has not been started"))
            .koin.get<DeviceInfoProvider>().isTodayInstalled()
        val isVip = (KoinHolder.koinApplication ?: error("KoinApplication has not been started"))
            .koin.get<UserPrivilegeInteractor>().isMemberValid()
        // The request carries membership as a number: true becomes 1 and false becomes 0.
        val isVipNumber = if (isVip) 1 else 0
        val map = hashMapOf<String, String>()
        val rsConfigArr = PandoraToggle.rsConfig
        // TextUtils.isEmpty treats both null and "" as empty, so rsConfigArr is sent only when it
        // has content. libra is always put in the map.
        if (!TextUtils.isEmpty(rsConfigArr)){
            map["rsConfigArr"] = rsConfigArr
        }
        val strLibra = PandoraToggle.controlRecommendLibra
        map["libra"] = strLibra
        mgr.metaApi.getGameInOut(
            "3307",
            recommendMode,
            limit,
            offset,
            appVersionName,
            availableSize,
            brand,
            device,
            model,
            manufacturer,
            systemVersion,
            sdkVersionName,
            gameId,
            path,
            1,
            diskSize,
            cpuHardware,
            cpuMem,
            source,
            reqId,
            todayInstall,
            isVipNumber,
            map
        )
    }
    // data can be null, so each later step checks it before use.
    val it = result.data
    // Put the requested game at the head of the list when it is not already first
    if (recommendMode == 1 && result.isSuccess && it != null && it.items.isNullOrEmpty().not()
        && it.items!!.first().id != gameId
    ) {
        // The game is taken from the cache first, and fetched by id only on a miss. If that fetch
        // fails or returns no data, the list stays unchanged. Example: items with ids [5, 7] and
        // gameId 9 become [9, 5, 7].
        val firstItem = mgr.getGameInfoCache(gameId)?.data
        if (firstItem == null) {
            // This local result shadows the outer one, so the emitted value is still the list
            // response.
            val result = mgr.getGameById(gameId)
            if (result.isSuccess && result.data != null) {
                it.items!!.add(0, result.data!!)
            }
        } else {
            it.items!!.add(0, firstItem)
        }
    }
    // This runs after the insertion, so an inserted game is tagged too. Missing list values
    // default to hasRec 0 and reqId "".
    if (result.isSuccess && it != null) {
        it.items?.forEach { item ->
            item.hasRec = it.hasRec ?: 0
            item.reqId = it.reqId ?: ""
        }
    }
    // Emits exactly once, whether the call succeeded or failed.
    emit(result)
}
