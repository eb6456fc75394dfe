/*
 * Handles the result of an agree-match request. On a true success it removes the entry whose uuid
 * equals the request, republishes the pair list, sends a group pair success message and refreshes
 * the view model. Any other result shows its message as a toast.
 */
package app.family

import com.meta.box.data.interactor.RalviLiaInteractor

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import app.result.RecommendState
import kotlinx.coroutines.flow.FlowCollector

class AgreeMatchCollector(
    private val viewModel: MyFamilyMatchViewModel,
    private val request: String,
) : FlowCollector<DataResult<Boolean>> {
    override suspend fun emit(value: DataResult<Boolean>) {
        if (value.isSuccess && value.data == true) {
            // With no pair list loaded this returns at once, so the success message and the
            // refresh are skipped too.
            val list = viewModel.pairListLiveData.value?.second ?: return
            // removeAll changes the list in place, and the list is republished as an Update only
            // when at least one entry was dropped.
            if (list.removeAll { it.uuid == request }) {
                viewModel.pairListLiveData.value = RecommendState(
                    status = LoadType.Update
                ).to(list)
            }
            RalviLiaInteractor.sendGroupPairSuccessMessage(request)
            viewModel.refresh()
        } else {
            viewModel.toastMessages.postValue(value.message)
        }
    }
}
