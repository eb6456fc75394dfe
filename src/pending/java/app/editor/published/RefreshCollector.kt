package app.editor.published

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class RefreshCollector(
    private val viewModel: EditorPublishedViewModel
) : FlowCollector<DataResult<*>> {

    override suspend fun emit(
        value: DataResult<*>
    ) {

        viewModel.isLoading = false
        // Unlike load-more, every result here is applied.
        viewModel.onGamesLoaded(value)
    }
}
