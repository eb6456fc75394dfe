/*
 * Runs a recharge name and ID-number check and passes each emitted result to a callback. execute
 * collects the repository's flow inside the caller's coroutine and suspends until the flow
 * completes. RechargeCheckCollector casts each value to DataResult<Boolean>; at runtime only the
 * DataResult type is checked, because the Boolean argument is erased.
 */
package realname

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class RechargeCheckRealNameJob(
    private val viewModel: RealNameViewModel,
    private val realName: String,
    private val idNumber: String,
    private val callback: (DataResult<Boolean>) -> Unit
) {
    suspend fun execute() {
        val flow = viewModel.repository.checkRealName(realName, idNumber)
        flow.collect(RechargeCheckCollector(callback))
    }

    class RechargeCheckCollector<T>(
        private val callback: (DataResult<Boolean>) -> Unit
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            callback(value as DataResult<Boolean>)
        }
    }
}
