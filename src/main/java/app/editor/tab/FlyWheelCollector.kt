/*
 * Writes each emitted result's data, which may be null, straight into the game LiveData without
 * checking for success, setting it directly rather than posting.
 */
package app.editor.tab

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.RalroVikConfig
import kotlinx.coroutines.flow.FlowCollector

class FlyWheelCollector(private val viewModel: EditorMainViewModel) : FlowCollector<DataResult<List<RalroVikConfig>>> {
    override suspend fun emit(result: DataResult<List<RalroVikConfig>>) {
        viewModel.gameLiveDataHolder.value.value = result.data
    }
}
