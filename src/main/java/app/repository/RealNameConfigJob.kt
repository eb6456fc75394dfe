/*
 * Loads the real-name configuration for the given from value and emits the wrapped result, success
 * or failure, to the caller's collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

fun interface RealNameConfigJob {
    suspend fun execute(flowCollector: FlowCollector<DataResult<Any>>)
}

class RealNameConfigJobImpl(
    private val repository: UserRepository,
    val from: String
) : RealNameConfigJob {
    override suspend fun execute(flowCollector: FlowCollector<DataResult<Any>>) {
        val result = DataSource2.getDataResult {
            repository.metaApi.getRealNameConfig(from)
        }
        flowCollector.emit(result)
    }
}
