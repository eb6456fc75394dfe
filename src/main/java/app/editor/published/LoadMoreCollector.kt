package app.editor.published

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.UgcGameInfo
import kotlinx.coroutines.flow.FlowCollector

class LoadMoreCollector(
    private val viewModel: EditorPublishedViewModel
) : FlowCollector<DataResult<UgcGameInfo>> {

    override suspend fun emit(
        value: DataResult<UgcGameInfo>
    ) {

        // This is cleared before the key check, so a dropped result still ends the loading state.
        viewModel.isLoading = false

        // the result is dropped when a refresh cleared the paging key meanwhile
        if (viewModel.lastOrderId != null) {
            viewModel.handleGamesResult(value)
        }
    }
}
