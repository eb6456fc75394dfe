/*
 * Fetches the archived tabs for one user id as a cold Flow; every collect makes a fresh API call
 * and emits its single DataResult, caching nothing.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ArchivedTabsFlow(private val repository: GameRepository, private val userId: Long) : Flow<DataResult<*>> {
    override suspend fun collect(collector: FlowCollector<DataResult<*>>) {
        collector.emit(DataSource2.getDataResult { 
            repository.metaApi.getArchivedTabs(userId)
        })
    }
}
