/*
 * Fetches recommended in-app coupons and emits the outcome to the collector as one DataResult. The
 * invoke operator builds the request inside DataSource2.instance.getDataResult. It reads the
 * device name, client version, OAID and today-installed flag (the last three from the
 * Koin-registered DeviceInfoProvider) and adds PandoraToggle values, then emits the single result.
 */
package app.repository

import android.os.Build
import android.text.TextUtils
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.interactor.DeviceInfoProvider
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.flow.FlowCollector

class RecommendInAppCouponsFlow(
    private val repository: MetaAppInfoRepo,
) {
    suspend operator fun invoke(collector: FlowCollector<DataResult<Any>>) {

        val result = DataSource2.instance.getDataResult {
            val device = Build.DEVICE
            // Each Koin lookup raises an error if KoinHolder.koinApplication is null, so Koin must
            // be started before invoke runs.
            val clientVersion =
                (KoinHolder.koinApplication ?: error("KoinApplication has not been started"))
                    .koin.get<DeviceInfoProvider>().getVersionOrZero()
            val oaid =
                (KoinHolder.koinApplication ?: error("KoinApplication has not been started"))
                    .koin.get<DeviceInfoProvider>().getOaid()
            val isSelfAttr =
                (KoinHolder.koinApplication ?: error("KoinApplication has not been started"))
                    .koin.get<DeviceInfoProvider>().isTodayInstalled()
            val params = HashMap<String, String>()
            val rsConfigArr = PandoraToggle.rsConfig
            // rsConfigArr is sent only when the toggle value is non-empty, while libra is always
            // added.
            if (!TextUtils.isEmpty(rsConfigArr)) {
                params["rsConfigArr"] = rsConfigArr
            }

            params["libra"] = PandoraToggle.controlRecommendLibra
            repository.metaApi.getRecommendInAppCoupons(device, clientVersion, oaid, isSelfAttr, params)

        }
        collector.emit(result)
    }
}
