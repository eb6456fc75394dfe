/*
 * Queries the current match state as a cold Flow that takes no arguments; each collect issues one
 * API call and emits that single DataResult.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RalviLiaMatchStateFlow(private val repository: RalviLiaRepository) : Flow<DataResult<*>> {
    override suspend fun collect(collector: FlowCollector<DataResult<*>>) {
        collector.emit(DataSource2.getDataResult { 
            repository.metaApi.getMatchState()
        })
    }
}
