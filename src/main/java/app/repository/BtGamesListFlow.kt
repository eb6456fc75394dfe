/*
 * Cold flow around the list-info request for one game id. Every collect runs the request again and
 * emits exactly one value, whatever getDataResult returns.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BtGamesListFlow(
    private val repo: GameRepository,
    private val id: Long
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        val result = DataSource2.instance.getDataResult {
            repo.metaApi.getBtGamesListInfo(id)
        }
        collector.emit(result)
    }
}
