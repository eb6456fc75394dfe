/*
 * Asks the repository for the user's forbid status and hands each result to the publish screen
 * through forbidStatusLiveData. The viewModel.isPosting flag keeps a second call from starting
 * while one is in flight. Each emission is published as a (true, data) event and then reset to
 * (false, null).
 */
package app.community.draft

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.community.ForbidStatusBean
import com.meta.box.ui.community.post.PublishPostViewModel
import kotlinx.coroutines.flow.FlowCollector

class ForbidStatusFetcher(private val viewModel: PublishPostViewModel) {

    suspend fun fetch() {
        // A tap while a request is pending is dropped here, with no event posted.
        if (viewModel.isPosting) {
            return
        }
        viewModel.isPosting = true
        viewModel.metaRepository.getForbidStatus()
            .collect(ForbidStatusCollector(viewModel))
    }

    class ForbidStatusCollector(private val viewModel: PublishPostViewModel) : FlowCollector<DataResult<ForbidStatusBean>> {
        override suspend fun emit(value: DataResult<ForbidStatusBean>) {
            // The true flag tells PublishSubmitObserver to run its checks; data may be null when
            // the result carries none.
            viewModel.forbidStatusLiveData.value = Pair(true, value.data)
            viewModel.isPosting = false
            // The reset means the stored value no longer holds the last event, so a later observer
            // does not replay the submit path.
            viewModel.forbidStatusLiveData.value = Pair(false, null)
        }
    }
}
