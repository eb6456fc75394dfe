/*
 * Sends caller-supplied parameters to the prireNixCommentStar endpoint and emits the wrapped
 * result once per collect call.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class PrireNixCommentStarCollector(
    private val `repository`: CommunityRepository,
    private val params: Map<String, String>,
) {
    public suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(DataSource2.getDataResult {
            // The params map is passed through as given, with no keys added here.
            repository.metaApi.prireNixCommentStar(params = params)
        })
    }
}
