/*
 * Cancels a game subscription through the remote API and emits the wrapped outcome to the caller's
 * flow collector, so one execute call sends one result, success or failure.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

fun interface CancelSubscribeJob {
    suspend fun execute(flowCollector: FlowCollector<DataResult<Any>>)
}

class CancelSubscribeJobImpl(
    private val repository: TalvoLorRepository,
    val gameId: Long
) : CancelSubscribeJob {
    override suspend fun execute(flowCollector: FlowCollector<DataResult<Any>>) {
        val result = DataSource2.getDataResult {
            // The id goes out as a string under the gameId key, so 42 is sent as "42".
            val params = mapOf("gameId" to gameId.toString())
            repository.metaApi.cancelSubscribeGame(params)
        }
        flowCollector.emit(result)
    }

}
