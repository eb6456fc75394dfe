/*
 * Requests receive pair messages for the given message count and bin through DataSource2 and emits
 * the single result to the collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class RalviLiaReceivePairCollector(
	private val repository: RalviLiaRepository,
	private val messageCount: Int,
	private val bin: Int,
) {

	/**
	 * Each call sends a new request, since nothing is cached between calls.
	 */
	suspend fun collect(collector: FlowCollector<Any?>) {
		val response = DataSource2.instance.getDataResult { repository.metaApi.getReceivePairMessage(messageCount, bin) }
		collector.emit(response)
	}
}
