/*
 * Requests the new set for one UGC id through DataSource2.getDataResult and emits that single
 * result to the supplied flow collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class MetaNewSetCollector(
    private val repository: MetaRepositoryImpl,
    private val ugcId: Long,
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        val response = DataSource2.instance.getDataResult {
            repository.metaApi.getNewSet(ugcId)
        }
        collector.emit(response)
    }
}
