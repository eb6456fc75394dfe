/*
 * Creates an order, then pays it on the chosen channel, emitting exactly one result to the
 * collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.pay.PayOrderInfo
import com.meta.box.data.model.pay.TakeOrderInfo
import kotlinx.coroutines.flow.FlowCollector

class PrivilegeOrderEmitter(
    private val payChannel: Int,
    private val repository: UserPrivilegeRepository,
    private val orderInfo: TakeOrderInfo
) {
    suspend fun emit(collector: FlowCollector<Any>) {
        val createResult = DataSource2.instance.getDataResult {
            repository.metaApi.createOrder(orderInfo)
        }
        // On failure, emits an error result carrying the create call's message and code and stops,
        // so payment is never attempted.
        if (!createResult.isSuccess) {
            collector.emit(DataResult(DataResult.Status.ERROR, null, createResult.message, createResult.code))
            return
        }
        val payOrderInfo = PayOrderInfo()
        val orderData = createResult.data
        // A successful result with no data still proceeds, with a null order code.
        payOrderInfo.orderCode = orderData?.orderCode
        payOrderInfo.payChannel = payChannel
        collector.emit(DataSource2.instance.getDataResult { repository.metaApi.payOrder(payOrderInfo) })
    }
}
