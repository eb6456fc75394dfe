/*
 * Loads the local drafts from the view model's repository and publishes each emitted list as a
 * refresh result. The isRefreshing flag makes a second run return early while a refresh is still
 * in progress. The collector clears the flag and posts a LoadStatus paired with the list.
 */
package app.editor.rename

import com.meta.biz.ugc.model.UgcDraftInfo
import com.meta.box.data.base.LoadType
import kotlinx.coroutines.flow.FlowCollector
import app.result.RecommendState as LoadStatus

class EditorLocalRefreshCoroutine(
    private val viewModel: EditorLocalViewModel
) {
    class EditorLocalRefreshCollector(
        private val viewModel: EditorLocalViewModel
    ) : FlowCollector<List<UgcDraftInfo>> {
        override suspend fun emit(value: List<UgcDraftInfo>) {
            // Clearing the flag here lets the next refresh start once a list has arrived.
            viewModel.isRefreshing.set(false)
            // The status carries an empty first field, the list size as its count, the Refresh
            // load type and false.
            viewModel.liveData.value =
                LoadStatus(
                    "",
                    value.size,
                    LoadType.Refresh,
                    false
                ) to value
        }
    }

    suspend fun run() {
        // Only one refresh runs at a time
        if (viewModel.isRefreshing.get()) return
        // The flag is set before collection begins, so a call made while collecting returns at the
        // check above.
        viewModel.isRefreshing.set(
            true
        )
        viewModel.repository.getLocalDrafts()
            .collect(
                EditorLocalRefreshCollector(
                    viewModel
                )
            )
    }
}
