/*
 * Places a coin order using the order code from an earlier take-order result and emits the wrapped
 * API response once.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.pay.PayOrderInfo
import com.meta.box.data.model.pay.TakeOrderResult
import kotlinx.coroutines.flow.FlowCollector

class LeCoinOrderEmitter(
    private val result: DataResult<TakeOrderResult>,
    private val repository: PayRepository
) {
    suspend fun emit(collector: FlowCollector<Any>) {
        val body = PayOrderInfo()
        val order = result.data
        // If the earlier result has no data, the order code sent is null.
        body.orderCode = order?.orderCode
        collector.emit(DataSource2.instance.getDataResult { repository.metaApi.placeLeCoinOrder(body) })
    }
}
