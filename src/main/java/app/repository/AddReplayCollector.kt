/*
 * Calls the community API's addReplay with the stored params through DataSource2.request, then
 * emits that result once to the given collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class AddReplayCollector(
    private val repository: CommunityRepository,
    private val params: Map<String, String>,
) {
    suspend fun invoke(collector: FlowCollector<Any?>) {
        val result = DataSource2.request { repository.metaApi.addReplay(params) }
        collector.emit(result)
    }
}
