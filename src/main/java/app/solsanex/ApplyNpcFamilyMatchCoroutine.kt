/*
 * Asks the repository to change family for the target, with the current user's uuid as sender and
 * "system_role" as a fixed field. Results go through Collector: a true success is posted to
 * copyResultLiveData, and anything else becomes a toast.
 */
package app.solsanex

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.family.request.ChangeFamilyRequest
import kotlinx.coroutines.flow.FlowCollector

internal class ApplyNpcFamilyMatchCoroutine(
    private val viewModel: ShareViewModel,
    private val targetKey: String
) {
    suspend operator fun invoke() {
        // Without a user uuid the method returns before any request is built.
        val senderKey = viewModel.accountInteractor.getUserUuid() ?: return
        val request = ChangeFamilyRequest(
            null,
            null,
            targetKey,
            "system_role",
            senderKey
        )
        viewModel.repository.changeFamily(request).collect(Collector(viewModel))
    }

    class Collector(
        private val viewModel: ShareViewModel
    ) : FlowCollector<DataResult<Boolean>> {
        override suspend fun emit(it: DataResult<Boolean>) {
            if (it.isSuccess && it.data ?: false) {
                viewModel.copyResultLiveData.postValue(it)
            } else {
                viewModel.toastMessage.postValue(it.message)
            }
        }
    }
}
