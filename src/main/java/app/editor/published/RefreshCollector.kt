/*
 * Receives first-page results for a refresh, clears the loading flag and always forwards the
 * result, unlike LoadMoreCollector, which drops results once the paging key is gone.
 */
package app.editor.published

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.UgcGameInfo
import kotlinx.coroutines.flow.FlowCollector

class RefreshCollector(
    private val viewModel: EditorPublishedViewModel
) : FlowCollector<DataResult<UgcGameInfo>> {

    override suspend fun emit(
        value: DataResult<UgcGameInfo>
    ) {

        viewModel.isLoading = false
        viewModel.handleGamesResult(value)
    }
}
