/*
 * Fetches the forbid status through the community repository's API with no parameters, and emits
 * the wrapped result to the collector unchanged.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class ForbidStatusCollector(
    private val repository: CommunityRepository
) {
    suspend fun query(
        flowCollect: FlowCollector<Any?>
    ) {
        val result = DataSource2.getDataResult {
            repository.metaApi.forbidStatus()
        }
        flowCollect.emit(result)
    }
}
