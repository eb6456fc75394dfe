/*
 * Sets mutableLogoffStatus from each SMS-code result, which is true only when the call succeeded
 * and its data is true.
 */
package app.logoff

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class FetchPhoneSmsCodeCollector(private val viewModel: LogoffViewModel) : FlowCollector<DataResult<Boolean>> {
    override suspend fun emit(value: DataResult<Boolean>) { viewModel.mutableLogoffStatus.value = value.isSuccess && value.data == true }
}
