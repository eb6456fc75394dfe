/*
 * Runs the unbind request through the data-source runner and emits its result to the collector,
 * with no start state first.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class QqUnbindFetcher(
    private val repository: UserRepository,
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        val result = DataSource2.getDataResult(
            QqUnbindAction(repository)
        )
        collector.emit(result)
    }
}
