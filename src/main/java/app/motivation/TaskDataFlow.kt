/*
 * Wraps a flow of DataResult and, when collected, emits each result's data in order, null
 * included.
 */
package app.motivation

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.task.MotivationTaskData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TaskDataFlow(
    private val source: Flow<DataResult<MotivationTaskData>>
) : Flow<MotivationTaskData?> {
    override suspend fun collect(collector: FlowCollector<MotivationTaskData?>) {
        source.collect { result ->
            collector.emit(result.data)
        }
    }
}
