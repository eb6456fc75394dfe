/*
 * Fetches the welfare count for one game and emits the wrapped result once to a flow collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

class GameWelfareCountFlow(
    private val gameId: Long,
    private val repository: MetaApiHolderCopy
) : suspend (FlowCollector<DataResult<*>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<DataResult<*>>) {
        collector.emit(DataSource2.getApiDataResult {
            // The id is sent as a decimal string, so 123L becomes "123".
            val map = hashMapOf("gameId" to gameId.toString())
            repository.metaApi.getGameWelfareCount(map)
        })
    }
}
