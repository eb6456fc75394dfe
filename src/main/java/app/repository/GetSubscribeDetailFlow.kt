/*
 * Fetches one subscription detail by subId through DataSource2.getDataResult and emits that
 * wrapped result as the single item sent to the collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

internal class GetSubscribeDetailFlow(private val repository: MetaApiHolder,
                                      val subId: Long) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(DataSource2.getDataResult { repository.metaApi.getSubscribeDetail(subId) })
    }
}
