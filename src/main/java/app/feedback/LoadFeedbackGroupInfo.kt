/*
 * Fetches feedback group info from the API and stores the data of each emitted result in the view
 * model's groupInfo, on the caller's context.
 */
package app.feedback

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.FeedbackGroupInfo
import kotlinx.coroutines.flow.FlowCollector

class LoadFeedbackGroupInfo(private val viewModel: FeedbackViewModel) {

    class GroupInfoCollector(private val viewModel: FeedbackViewModel) :
        FlowCollector<DataResult<FeedbackGroupInfo>> {
        override suspend fun emit(value: DataResult<FeedbackGroupInfo>) {
            // There is no success check, so the data of an error or loading result is set as well.
            viewModel.groupInfo.value = value.data
        }

    }

    suspend operator fun invoke() {
        return viewModel.metaRepository
            .getFeedbackGroupInfo()
            .collect(GroupInfoCollector(viewModel))
    }
}
