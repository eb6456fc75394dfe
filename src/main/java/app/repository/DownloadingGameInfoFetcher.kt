/*
 * Looks up the locally stored game record for one game id and hands it to a flow collector as a
 * single result.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.MyGameInfoEntity
import kotlinx.coroutines.flow.FlowCollector

class DownloadingGameInfoFetcher(
    private val `repository`: GameRepository,
    private val gameId: Long,
) {
    public suspend fun collect(collector: FlowCollector<DataResult<MyGameInfoEntity>>) {
        // A missing row becomes an error result rather than null, so each call emits one value.
        collector.emit(repository.metaMyGameDao.findByGameId(gameId)?.let { data ->
            DataResult.success(data)
        } ?: DataResult.error("Local game info not found"))
    }
}
