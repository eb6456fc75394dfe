/*
 * Deletes one game appraisal reply and emits the request's DataResult to the collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class DeleteAppraiseReplySuspend(
    val repository: GameAppraiseRepository,
    val replyId: String
) {
    suspend operator fun invoke(collector: FlowCollector<DataResult<*>>) {
        val result = DataSource2.request {
            // The reply id is sent as a single-entry map under the key replyId.
            repository.metaApi.deleteGameAppraiseReply(hashMapOf("replyId" to replyId))
        }
        collector.emit(result)
    }
}
