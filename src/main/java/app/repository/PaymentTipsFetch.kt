/*
 * Fetches payment tips with no request parameters and emits the wrapped DataResult to the
 * collector on each fetch call.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class PaymentTipsFetch(
    private val repository: PayRepository
) {
    suspend fun fetch(it: FlowCollector<DataResult<*>?>) {
        val result = DataSource2.getDataResult {
            repository.metaApi.getPaymentTips()
        }
        it.emit(result)
    }
}
