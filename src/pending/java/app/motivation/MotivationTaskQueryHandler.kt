package app.motivation

import com.meta.box.data.model.task.MotivationTaskData
import com.meta.box.ui.community.task.MotivationTaskViewModel
import com.meta.box.ui.community.task.TaskCenterState
import timber.log.Timber

/**
 * Counts the three daily motivation tasks that are done, caches progress in settings and returns
 * the state holding the query result.
 */
class MotivationTaskQueryHandler(private val viewModel: MotivationTaskViewModel) :
    (TaskCenterState, m0.b<MotivationTaskData>) -> TaskCenterState {

    override fun invoke(
        taskCenterState: TaskCenterState,
        it: m0.b<MotivationTaskData>
    ): TaskCenterState {
        Timber.d("queryMotivationTask: ${it.a()}")
        var finishedCount = 0
        // Starting games counts as finished at three or more game ids; null data counts as none.
        if ((it.a()?.startGameIdList?.size ?: 0) >= 3) {
            finishedCount++
        }

        if (it.a()?.isSignFinished == true) {
            finishedCount++
        }
        if (it.a()?.isGameTimeFinished == true) {
            finishedCount++
        }

        with(viewModel.taskService.value.motivationKv) {
            getKv().putInt(preDayFinishGameTimeCountKey(), it.a()?.startGameIdList?.size ?: 0).commit()
        }
        viewModel.taskService.value.motivationKv.setCurrentDayTodoCount(3 - finishedCount)
        with(viewModel.taskService.value.motivationKv) {
            getKv().putBoolean(isCurDayFinishTotalPlayKey(), it.a()?.isGameTimeFinished ?: false).commit()
        }
        Timber.d("curDayTaskCenterTodoCount: $finishedCount , ${viewModel.taskService.value.motivationKv.currentDayTodoCount()}")
        // The copy starts from the view model's current state, not the taskCenterState argument.
        return viewModel.taskCenterState.copy(motivationTaskData = it)
    }
}
