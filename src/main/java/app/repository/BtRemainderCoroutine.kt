/*
 * Fetches the remaining quota for one game id and emits the response from
 * DataSource2.instance.getDataResult into a flow collector.
 */
package app.repository

import repository.GameRepository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

/**
 * 查询BT游戏余量
 */
internal class BtRemainderCoroutine(
    private val repository: GameRepository,
    private val gameId: Long
) {
    /**
     * Emits exactly once per call, and the API request runs inside the getDataResult block.
     */
    suspend operator fun invoke(collector: FlowCollector<DataResult<*>>) =
        collector.emit(DataSource2.instance.getDataResult {
            repository.metaApi.getGarvoBexRemainder(gameId)
        })

}
