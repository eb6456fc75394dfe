/*
 * Queries motivation tasks with no arguments and emits one DataSource2.getDataResult value per
 * collect call.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class QueryMotivationTaskFlow(
    private val repository: MetaRepositoryImpl
) {
    suspend fun collect(collector: FlowCollector<Any?>) = collector.emit(DataSource2.getDataResult {
        repository.metaApi.queryMotivationTask()
    })
}
