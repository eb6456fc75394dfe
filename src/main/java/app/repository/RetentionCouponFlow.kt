/*
 * Requests a retention coupon for a game recharge: it resolves the app info by package name,
 * builds query parameters and headers inside DataSource2.getDataResult, and emits the wrapped API
 * result once.
 */
package app.repository

import android.text.TextUtils
import app.di2.DeviceInfo2
import com.meta.box.data.base.DataSource2
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.flow.FlowCollector

class RetentionCouponFlow(
    private val repository: PayRepository,
    private val packageName: String,
    private val rechargeAmount: Long
){

    suspend fun collect(collector: FlowCollector<Any?>) {
        val metaAppInfo = repository.getMetaAppInfo(packageName)
        collector.emit(
            DataSource2
                .getDataResult {
                    // Koin must be started before collect runs; otherwise this lambda throws.
                    val koinApplication = KoinHolder.koinApplication
                        ?: throw IllegalStateException("KoinApplication has not been started")
                    val params = mapOf(
                        "gameId" to metaAppInfo?.data?.id.toString(),
                        "packagename" to packageName,
                        "rechargeAmount" to rechargeAmount.toString(),
                        "deviceName" to koinApplication.koin.get<DeviceInfo2>().brandModel
                    )
                    val header = HashMap<String, String>()
                    val rsConfigArr = PandoraToggle.rsConfig
                    // The rsConfigArr header is sent only when the toggle value is non-empty,
                    // while libra is always sent.
                    if(!TextUtils.isEmpty(rsConfigArr)){
                        header["rsConfigArr"] = rsConfigArr
                    }
                    header["libra"] = PandoraToggle.controlRecommendLibra
                    repository.metaApi.getRetentionCoupon(params, header)
                }
        )
    }
}
