/*
 * Fetches community games for the given ids string through the repository's API and emits the
 * request's DataResult to the collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class CommunityGamesByIdsSuspend(
    val repository: CommunityRepository,
    val ids: String
) {
    suspend operator fun invoke(collector: FlowCollector<DataResult<*>>) {
        val result = DataSource2.request { repository.metaApi.getGamesByIds(ids) }
        collector.emit(result)
    }
}
