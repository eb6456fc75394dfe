/*
 * Turns each applyLogoff result into mutableSmsSent, which is true only when the call succeeded
 * and its data is true.
 */
package app.logoff

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class ApplyLogoffCollector(private val viewModel: LogoffViewModel) : FlowCollector<DataResult<Boolean>> {
    override suspend fun emit(value: DataResult<Boolean>) { viewModel.mutableSmsSent.value = value.isSuccess && value.data == true }
}
