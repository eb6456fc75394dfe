package app.editor.tab

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

class FlyWheelCollector<T>(private val viewModel: EditorMainViewModel) : FlowCollector<DataResult<T>> {
    override suspend fun emit(result: DataResult<T>) {
        // Each emission overwrites the held value with result.data, whether or not the result
        // succeeded.
        viewModel.gameLiveDataHolder.value.value = result.data
    }
}
