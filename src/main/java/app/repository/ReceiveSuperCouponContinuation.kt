/*
 * Claims a super coupon by sending the request together with common recommendation params, adds
 * the imei when one is known, and emits the wrapped result to the collector.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.game.RecQuameNixCommonParams
import com.meta.box.data.model.game.ReceiveSuperCouponReq
import kotlinx.coroutines.flow.FlowCollector

class ReceiveSuperCouponContinuation(
    private val imei: String,
    private val repository: GameRepository,
    private val request: ReceiveSuperCouponReq,
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Any?>) {
        val result = DataSource2.getDataResult {
            // The params map comes from RecQuameNixCommonParams.INSTANCE and is extended here
            // rather than built from scratch.
            val params = RecQuameNixCommonParams.INSTANCE.recParams
            // "0" stands for an unknown imei and is not sent
            if (imei.length > 0 && imei != "0") {
                params["imei"] = imei
            }
            val services = repository.metaApi
            services.receiveSuperCoupon(request, params)
        }
        flowCollector.emit(result)
    }
}
