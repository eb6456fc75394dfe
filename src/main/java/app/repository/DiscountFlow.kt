/*
 * Posts the given discount info through the repository's API and emits one
 * DataSource2.getDataResult value to the collector each time collect is called.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.pay.PaymentDiscountInfo
import kotlinx.coroutines.flow.FlowCollector

class DiscountFlow(private val repository: PayRepository, private val discountInfo: PaymentDiscountInfo) {
    suspend fun collect(collector: FlowCollector<Any?>) = collector.emit(DataSource2.getDataResult {
        repository.metaApi.postDiscount(discountInfo)
    })
}
