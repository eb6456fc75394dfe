package editor.create

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.EditorCreationShowInfo
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class RefreshMineTask(val viewModel: EditorCreateViewModel) {
    /**
     * 我的作品
     */
    private val mine = viewModel.localCreationGet()


    // Combines the local creations with the remote list and hands each pair of results to the view model
    suspend fun run() = combine(mine, viewModel.metaRepository.metaGet(
        lastOrderId = viewModel.lastOrderId
    ), MineResultHandler(viewModel)::invoke).collect()

    class MineResultHandler(val viewModel: EditorCreateViewModel) {
        // combine calls this only after both flows have emitted once, then on every new emission,
        // paired with the other flow's latest value.
        suspend fun invoke(first: DataResult<List<EditorCreationShowInfo>>, second: DataResult<List<EditorUgcItem>>) {
            viewModel.reportCombineCounts(first, second)
        }
    }
}
