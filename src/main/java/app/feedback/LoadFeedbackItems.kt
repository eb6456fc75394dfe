/*
 * Loads the list of feedback problem types and publishes it to the view model's feedbackTypes,
 * replacing it with an empty list on failure so observers do not keep stale data.
 */
package app.feedback

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.feedback.FeedbackTypeItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * 加载反馈问题列表
 */
class LoadFeedbackItems(private val viewModel: FeedbackViewModel) {
    class FeedbackItemsCollector(private val viewModel: FeedbackViewModel) :
        FlowCollector<DataResult<List<FeedbackTypeItem>>> {
        override suspend fun emit(value: DataResult<List<FeedbackTypeItem>>) {
            // Any emission that is not a success clears the list, not only errors.
            if (value.isSuccess) {
                viewModel.feedbackTypes.value = value.data
            } else {
                viewModel.feedbackTypes.value = emptyList()
            }
        }

    }

    suspend operator fun invoke() {
        return viewModel.metaRepository
            .getFeedbackItems()
            .collect(FeedbackItemsCollector(viewModel))
    }
}
