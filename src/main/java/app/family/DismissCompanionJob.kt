/*
 * Sends the dismiss request for a companion uuid and handles each emitted result. Only a success
 * carrying true clears the child result and refreshes. Every other result posts its message as a
 * toast.
 */
package app.family

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 解散搭子任务 - 调用解散API
 */
class DismissCompanionJob(
    private val viewModel: MyFamilyMatchViewModel,
    private val companionUuid: String?,
) {

    suspend fun run() {
        viewModel.repository.dismissCompanion(companionUuid).collect(DismissResultCollector(viewModel))
    }

    private class DismissResultCollector(private val viewModel: MyFamilyMatchViewModel) : FlowCollector<DataResult<Boolean>> {

        override suspend fun emit(value: DataResult<Boolean>) {
            // A success whose data is false or null also goes to the toast branch.
            if (value.isSuccess && value.data == true) {
                viewModel.childResultLiveData.value = null
                viewModel.refresh()
            } else {
                viewModel.toastMessages.postValue(value.message)
            }
        }
    }
}
