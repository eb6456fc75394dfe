/*
 * Sends a share-help request keyed by activity template and author uuid, and emits the wrapped API
 * response once to the collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector
import java.util.HashMap

class LeCoinShareEmitter(
    private val activityTemplateId: String,
    private val authorUuid: String,
    private val repository: ShareRepository
) {
    suspend fun emit(collector: FlowCollector<Any>) {
        // Both ids go in as string map entries.
        val params = HashMap<String, String>()
        params["activityTemplateId"] = activityTemplateId
        params["authorUuid"] = authorUuid
        collector.emit(DataSource2.instance.getDataResult { repository.metaApi.shareLeCoinHelp(params) })
    }
}
