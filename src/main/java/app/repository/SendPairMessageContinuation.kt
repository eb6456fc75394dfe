/*
 * Sends a message of messageType for pairId inside DataSource2.getDataResult and emits the wrapped
 * result to the collector once per invoke.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class SendPairMessageContinuation(
    private val repository: MetaApiHolder,
    private val pairId: Int,
    private val messageType: Int,
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Any?>) {
        val result = DataSource2.getDataResult {
            repository.metaApi.sendPairMessage(pairId, messageType)
        }
        flowCollector.emit(result)
    }
}
