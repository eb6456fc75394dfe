package app.motivation

import com.meta.box.data.model.task.MotivationTaskFinishRequest
import com.meta.box.ui.community.task.MotivationTaskViewModel
import com.meta.box.ui.community.task.TaskCenterState
import kotlinx.coroutines.flow.map
import m0.y0_2

class MotivationTaskFinishAction(
    private val viewModel: MotivationTaskViewModel,
) : (TaskCenterState) -> Unit {
    /**
     * The state argument is unused; the request and the copy both read viewModel directly.
     */
    override fun invoke(state: TaskCenterState) {
        // The finish result is written to signRequestSucc on a copy of viewModel.taskCenterState.
        y0_2.b(
            viewModel,
            viewModel.metaRepository
                .finishMotivationTask(MotivationTaskFinishRequest(1))
                .map { it.data },
            null,
            { old, new ->
                viewModel.taskCenterState.copy(signRequestSucc = new)
            },
            3
        )
    }
}
