/*
 * Queries the last order through LastOrderQueryBlock, wraps the call with
 * DataSource2.getDataResult, and emits the single result to the collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class LastOrderQuery(private val repository: MetaRepositoryImpl) {
    suspend fun invoke(collector: FlowCollector<DataResult<*>>) {
        collector.emit(DataSource2.getDataResult { LastOrderQueryBlock(repository)() })
    }
}
