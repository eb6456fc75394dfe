/*
 * Forwards each deletion result, paired with the appraise id, to the view model's toast event
 * without inspecting it.
 */
package app.appraise

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class DeleteUserAppraiseCollector(
    private val viewModel: AppraiseViewModel,
    private val appraiseId: String
) : FlowCollector<DataResult<Boolean>> {

    override suspend fun emit(value: DataResult<Boolean>) {
        viewModel.toastEvent.postValue(value to appraiseId)
    }
}
