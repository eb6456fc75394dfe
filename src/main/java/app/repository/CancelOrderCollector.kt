/*
 * Cancels an order through the pay API and emits one DataResult that keeps the request's data and
 * its success or error status.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class CancelOrderCollector(
    private val repository: PayRepository,
    private val orderId: String,
) {
    suspend fun invoke(collector: FlowCollector<DataResult<Any?>>) {
        val result = DataSource2.request { repository.metaApi.cancelOrder(orderId) }
        // Re-wrap the data with only the success or error status
        if (result.isSuccess()) {
            // Both branches pass null as the third argument, so only the data and the success
            // outcome carry over.
            collector.emit(DataResult(DataResult.Status.SUCCESS, result.data, null))
        } else {
            collector.emit(DataResult(DataResult.Status.ERROR, result.data, null))
        }
    }
}
