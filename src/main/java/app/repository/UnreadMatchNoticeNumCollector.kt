/*
 * Requests the unread match-notice count from the server and emits the wrapped result to a flow
 * collector, once per collect call.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class UnreadMatchNoticeNumCollector(
    private val `repository`: RalviLiaRepository,
) {
    public suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(DataSource2.getDataResult {
            // No arguments are sent, so the result depends only on the server side.
            repository.metaApi.unreadMatchNoticeNum()
        })
    }
}
