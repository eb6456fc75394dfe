/*
 * Runs one checkMessage request through DataSource2.getDataResult and emits the wrapped result to
 * the collector, so an instance can serve as a flow block.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.conversation.CheckMessage
import kotlinx.coroutines.flow.FlowCollector

internal class CheckMessageFlow(private val repository: MetaApiKvHolder,
                                val request: CheckMessage) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val result = DataSource2.getDataResult { repository.metaApi.checkMessage(request) }
        collector.emit(result)
    }
}
