/*
 * Runs one delete request for a published archive and emits the wrapped outcome, in a form a flow
 * builder can take as its block. The request map holds exactly one key, chosen from auditId or
 * ugid.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class ArchivedDeleteFlow(
    private val auditId: Long,
    private val ugid: Long,
    private val repository: GameRepository
) : suspend (FlowCollector<DataResult<*>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<DataResult<*>>) {
        val result = DataSource2.getApiDataResult {
            // An auditId of -1 selects deletion by ugid
            if (auditId == -1L) {
                repository.metaApi.archivedDeletePublished(hashMapOf("ugid" to ugid))
            } else {
                repository.metaApi.archivedDeletePublished(hashMapOf("auditId" to auditId))
            }
        }
        // A single result is emitted, so the collector gets one value per run.
        collector.emit(result)
    }
}
