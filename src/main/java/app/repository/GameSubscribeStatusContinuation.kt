/*
 * Queries the subscribe status of gameId inside DataSource2.getDataResult and emits the wrapped
 * result to the flow collector once per invoke.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class GameSubscribeStatusContinuation(
    private val repository: MetaApiHolder,
    private val gameId: Long,
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Any?>) {
        val result = DataSource2.getDataResult {
            repository.metaApi.getGameSubscribeStatus(gameId)
        }
        flowCollector.emit(result)
    }
}
