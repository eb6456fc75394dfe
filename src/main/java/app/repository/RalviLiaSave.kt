/*
 * Saves a SaveRalviLiaRequest through the repository's API and emits the wrapped result to a flow
 * collector, passing the request object along unchanged.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.editor.family.request.SaveRalviLiaRequest
import kotlinx.coroutines.flow.FlowCollector

class RalviLiaSave(
    private val repository: RalviLiaRepository,
    private val request: SaveRalviLiaRequest,
) {
    suspend fun invoke(collector: FlowCollector<DataResult<*>>) {
        val result = DataSource2.instance.getDataResult {
            // A new call object is made on each invoke, so calling invoke twice sends the same
            // request twice.
            RalviLiaSaveCall(repository, request).invoke()
        }
        collector.emit(result)
    }

    private class RalviLiaSaveCall(
        private val repository: RalviLiaRepository,
        private val request: SaveRalviLiaRequest,
    ) {
        suspend fun invoke() = repository.metaApi.saveRalviLia(request)
    }
}
