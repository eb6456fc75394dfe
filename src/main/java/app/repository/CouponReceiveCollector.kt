/*
 * Claims a coupon by its receive code and emits the wrapped result unchanged, leaving success and
 * failure handling to whoever collects the flow.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class CouponReceiveCollector(
    private val payRepository: PayRepository,
    private val receiveCode: String
) {
    suspend fun query(flowCollect: FlowCollector<Any?>) {
        val result = DataSource2.getDataResult {
            payRepository.metaApi.receiveCoupon(mapOf("receiveCode" to receiveCode))
        }
        flowCollect.emit(result)
    }
}
