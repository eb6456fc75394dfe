/*
 * Asks the API for in-game coupon recommendations for one game and package, attaching device
 * details from DeviceInfoProvider and toggle values, then emits the single result. The whole
 * request is built inside getDataResult, so nothing is read until collect runs.
 */
package app.repository

import android.os.Build
import android.text.TextUtils
import com.meta.box.data.base.DataSource2
import com.meta.box.data.interactor.DeviceInfoProvider
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.flow.FlowCollector
import java.util.HashMap

class PayCouponsCollector(
    private val repository: PayRepository,
    private val gameId: String,
    private val packageName: String,
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        val response = DataSource2.instance.getDataResult {
            val api = repository.metaApi
            // Build.DEVICE is the device code name, passed as the brand argument.
            val deviceBrand = Build.DEVICE
            // Each Koin lookup throws IllegalStateException if Koin has not been started, and that
            // exception is raised inside the getDataResult block.
            val version = (KoinHolder.koinApplication ?: error("KoinApplication has not been started"))
                .koin.get<DeviceInfoProvider>().getVersionOrZero()
            val oaid = (KoinHolder.koinApplication ?: error("KoinApplication has not been started"))
                .koin.get<DeviceInfoProvider>().getOaid()
            val deviceFlag = (KoinHolder.koinApplication ?: error("KoinApplication has not been started"))
                .koin.get<DeviceInfoProvider>().getDeviceFlag()
            val extras = HashMap<String, String>().apply {
                val rsConfigArr = PandoraToggle.rsConfig
                // rsConfigArr is sent only when the toggle string is non-null and non-empty, while
                // libra is always put.
                if (!TextUtils.isEmpty(rsConfigArr)) {
                    put("rsConfigArr", rsConfigArr)
                }
                put("libra", PandoraToggle.controlRecommendLibra)
            }
            api.getRecommendInGameCoupons(
                gameId,
                packageName,
                deviceBrand,
                version,
                oaid,
                deviceFlag,
                extras
            )
        }
        collector.emit(response)
    }
}
