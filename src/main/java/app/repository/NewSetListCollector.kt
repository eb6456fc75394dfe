/*
 * Fetches one page of the new-set list from startTime onward and emits the wrapped result to a
 * flow collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class NewSetListCollector(
    private val `repository`: MetaRepositoryImpl,
    private val startTime: Long,
    private val pageNum: Int,
) {
    public suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(DataSource2.getDataResult {
            // The page size is fixed at 2000, so pageNum steps through blocks of 2000 entries.
            repository.metaApi.getNewSetList(startTime = startTime, pageNum = pageNum, pageSize = 2000)
        })
    }
}
