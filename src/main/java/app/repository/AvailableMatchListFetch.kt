/*
 * Requests the available match list with size as the single map entry and emits the
 * DataSource2-wrapped result once into the collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

public class AvailableMatchListFetch(
    val repository: RalviLiaRepository,
    val size: Int
) {

    suspend operator fun invoke(flowCollector: FlowCollector<Any?>) {
        flowCollector.emit(DataSource2.getDataResult { this.repository.metaApi.getAvailableMatchList(mapOf("size" to this.size)) })
    }
}
