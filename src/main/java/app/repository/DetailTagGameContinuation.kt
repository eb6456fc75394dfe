/*
 * Loads the detail-tag games for tagId inside DataSource2.getDataResult, then emits the wrapped
 * result to the collector.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class DetailTagGameContinuation(
    private val repository: GameRepository,
    private val tagId: Long,
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Any?>) {
        val result = DataSource2.getDataResult {
            repository.metaApi.getDetailTagGame(tagId)
        }
        // The emit happens only after the request block has returned.
        flowCollector.emit(result)
    }
}
