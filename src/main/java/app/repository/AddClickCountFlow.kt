/*
 * Sends one add-click-count request for the stored circle id and hands the wrapped outcome to a
 * flow collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class AddClickCountFlow(
    private val repository: CommunityRepository,
    private val circleId: String,
) {

    suspend operator fun invoke(collector: FlowCollector<DataResult<Boolean>>) {
        val result = DataSource2.getDataResult {
            repository.metaApi.addClickCount(circleId)
        }
        // Emits exactly once per invocation.
        collector.emit(result)
    }
}
