/*
 * Fetches home subscriptions from the API with the stored offset and limit through
 * DataSource2.request, then emits that result once to the collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class HomeSubscribeCollector(
    private val repository: HomeRepository,
    private val offset: Int,
    private val limit: Int,
) {

    suspend fun invoke(collector: FlowCollector<Any?>) {
        val result = DataSource2.request { repository.metaApi.getHomeSubscribe(offset, limit) }
        collector.emit(result)
    }
}
