/*
 * Runs the archived-module games request for one page and module through
 * DataSource2.getDataResult, then emits that single wrapped result to the collector.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class ArchivedGamesFetch(
    private val repository: GameRepository,
    private val page: Int,
    private val moduleId: Int
) {
    suspend fun invoke(collector: FlowCollector<DataResult<*>>) {
        collector.emit(DataSource2.getDataResult { ArchivedGamesFetchBlock(repository, page, moduleId)() })
    }
}
