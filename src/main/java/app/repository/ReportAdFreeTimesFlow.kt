/*
 * Sends a parameterless reportAdFreeTimes call through DataSource2.getDataResult and emits the
 * wrapped result to the collector once.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

internal class ReportAdFreeTimesFlow(private val repository: MetaApiHolder10) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(DataSource2.getDataResult { repository.metaApi.reportAdFreeTimes() })
    }
}
