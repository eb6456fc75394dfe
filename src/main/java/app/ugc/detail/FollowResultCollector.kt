/*
 * Applies the requested follow state, with a toast, only after a result that succeeded and carries
 * true.
 */
package app.ugc.detail

import com.meta.box.data.base.DataResult

/**
 * Collector that updates follow state when follow result succeeds.
 */
class FollowResultCollector(
    private val viewModel: UgcDetailViewModel,
    private val newFollowState: Boolean,
) : kotlinx.coroutines.flow.FlowCollector<DataResult<Boolean?>> {
    override suspend fun emit(value: DataResult<Boolean?>) {
        // A failure, or a success whose data is false or null, leaves the state unchanged and
        // shows nothing.
        if (value.isSuccess && value.data == true) {
            viewModel.updateFollowState(newFollowState, showToast = true)
        }
    }
}
