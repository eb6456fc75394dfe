/*
 * Logs a family match apply event, then sends the apply request for that match and emits its
 * DataResult to the collector.
 */
package app.repository

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class FamilyMatchApplySuspend(
    val repository: RalviLiaRepository,
    val matchId: String
) {
    suspend operator fun invoke(collector: FlowCollector<DataResult<*>>) {
        // Tracking runs before the request, so the event is recorded whatever the request returns.
        EventTracker.trackEvent(EventCatalog.familyMatchApply, mapOf("matchid" to matchId))
        val result = DataSource2.request {
            // The same id goes under targetId here, but under matchid in the event.
            repository.metaApi.applyFamilyMatch(mapOf("targetId" to matchId))
        }
        collector.emit(result)
    }
}
