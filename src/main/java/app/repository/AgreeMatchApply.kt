/*
 * Records an analytics event carrying the target id, then sends the params to the agree-match
 * endpoint and emits the wrapped result once.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import app.analytics.EventCatalog
import app.analytics.EventTracker
import kotlinx.coroutines.flow.FlowCollector

class AgreeMatchApply(private val repository: RalviLiaRepository, private val params: Map<String, Any>) {

	suspend fun collect(collector: FlowCollector<Any?>) {
		// A missing targetId key is recorded as the text null.
		EventTracker.trackEvent(EventCatalog.agreeMatchApply, "matchid" to "${params["targetId"]}")
		val result = DataSource2.instance.getDataResult {
            repository.metaApi.agreeMatchApply(params)
		}
		collector.emit(result)
	}
}
