/*
 * Wraps the parameter map in an archive browse request, sends it through DataSource2 and emits the
 * resulting DataResult unchanged.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.archived.ArchiveBrowseRequest
import kotlinx.coroutines.flow.FlowCollector

class ArchivedBrowseCollector(
    private val repository: GameRepository,
    private val params: HashMap<String, Int>
) {
    suspend fun collect(collector: FlowCollector<DataResult<*>>) {
        // The whole map becomes the request's data field, and no keys are added or removed here.
        val request = ArchiveBrowseRequest(data = params)
        val dataResult = DataSource2.instance.getDataResult {
            repository.metaApi.archivedBrowse(request)
        }
        collector.emit(dataResult)
    }
}
