/*
 * Fetches one page of the recent-games list for a uuid via RecentGameListFetchBlock, wrapped in
 * DataSource2.getDataResult.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

//最近游戏
class RecentGameListFetch(
    private val repository: GameRepository,
    private val page: Int,
    private val pageSize: Int,
    private val uuid: String
) {
    /**
     * Emits exactly once per call, passing page, pageSize and uuid through unchanged.
     */
    suspend fun invoke(collector: FlowCollector<DataResult<*>>) {
        collector.emit(DataSource2.getDataResult { RecentGameListFetchBlock(repository, page, pageSize, uuid)() })
    }
}
