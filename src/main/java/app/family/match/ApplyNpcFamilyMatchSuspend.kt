/*
 * Sends a family-change request aimed at one NPC uuid, built with the current user's uuid, and
 * routes each emitted result to the view model. The suspend function builds and collects the
 * request. The nested collector decides, for each emission, between the result state and the
 * message stream.
 */
package app.family.match

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.family.request.ChangeFamilyRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies for a family match with an NPC; does nothing while no user uuid is known.
 */
class ApplyNpcFamilyMatchSuspend(
    private val viewModel: FamilySyriTorViewModel,
    private val npcUuid: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When no uuid is available, nothing is requested and nothing is posted to either
        // LiveData.
        val uuid = viewModel.accountInteractor.getUserUuid()
        if (uuid != null) {
            val request = ChangeFamilyRequest(null, null, npcUuid, "system_role", uuid)
            viewModel.repository.changeFamily(request).collect(ApplyNpcFamilyMatchCollector(viewModel))
        }
    }

    class ApplyNpcFamilyMatchCollector(
        private val viewModel: FamilySyriTorViewModel,
    ) : FlowCollector<DataResult<Boolean>> {
        override suspend fun emit(value: DataResult<Boolean>) {
            // Only success with data exactly true counts; a false or null payload falls through to
            // posting the result's message.
            if (value.isSuccess && value.data == true) {
                viewModel.resultStateLiveData.value = value
            } else {
                viewModel.messageLiveData.postValue(value.message)
            }
        }
    }
}
