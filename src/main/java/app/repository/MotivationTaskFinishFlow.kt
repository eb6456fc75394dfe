/*
 * Sends one finish request for a motivation task through the repository's metaApi and emits the
 * outcome once to the given collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.task.MotivationTaskFinishRequest
import kotlinx.coroutines.flow.FlowCollector

class MotivationTaskFinishFlow(
    private val repository: MetaRepositoryImpl,
    private val request: MotivationTaskFinishRequest
) {

    suspend fun collect(collector: FlowCollector<DataResult<*>>) {
        // getDataResult wraps the API call's outcome as a DataResult before it is emitted.
        val result = DataSource2.getDataResult { repository.metaApi.finishMotivationTask(request) }
        collector.emit(result)
    }
}
