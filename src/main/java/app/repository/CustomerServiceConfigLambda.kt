/*
 * Fetches the customer service configuration and emits the wrapped result unchanged, without
 * checking isSuccess.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class CustomerServiceConfigLambda(private val repository: MiscRepository) {
    suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(DataSource2.instance.getDataResult {
            repository.metaApi.getCustomerServiceConfig()
        })
    }
}
