/*
 * Mavericks view model for the task center that fills TaskCenterState from MetaApiService calls
 * and from motivation task results. queryFreeCouponCount and finishMotivationTask each map the
 * response to its data and run it through execute, which writes Loading and then Success or Fail
 * into one state field. onMotivationTaskQueried is a reducer: it counts the finished tasks, saves
 * the counts in the MetaKVStore held by taskService, and returns the state with the new task data.
 */
package com.meta.box.ui.community.task

import android.content.ComponentCallbacks
import com.meta.box.data.model.task.MotivationTaskData
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.ui.core.BaseMavericksViewModel
import com.meta.box.ui.core.KoinViewModelFactory
import app.util4.CommonUtils
import app.util4.CommonUtils.Companion.getKoinScope
import app.kv.MetaKVStore
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.ViewModelContext
import app.data.api.MetaApiService
import com.airbnb.mvrx.Async
import com.meta.box.data.model.task.MotivationTaskFinishRequest
import kotlinx.coroutines.flow.map
import timber.log.Timber

class MotivationTaskViewModel(
    private val initState: TaskCenterState,
    val metaRepository: MetaApiService
) : BaseMavericksViewModel<TaskCenterState>(initState) {

    // Resolved from the global Koin container on first access
    val taskService by lazy {
        // Throws IllegalStateException when Koin has not been started, so taskService must not be
        // read before startup.
        val koinApplication = KoinHolder.koinApplication
            ?: error("KoinApplication has not been started")
        koinApplication.koin.get<MetaKVStore>()
    }

    companion object : KoinViewModelFactory<MotivationTaskViewModel, TaskCenterState>() {
        override fun ComponentCallbacks.create(
            viewModelContext: ViewModelContext,
            state: TaskCenterState
        ): MotivationTaskViewModel {
            // The receiver is the fragment or activity picked by KoinViewModelFactory, and its
            // Koin scope supplies MetaApiService.
            return MotivationTaskViewModel(state, this.getKoinScope().get())
        }
    }

    init {
        setState {
            // Starts motivationTaskData as Loading with a placeholder built from two false flags
            // and an empty list, so observers see a value before any query returns.
            initState.copy(motivationTaskData = Loading(MotivationTaskData(false, false, ArrayList())))
        }
    }

    fun queryFreeCouponCount() {
        metaRepository
            .getAdFreeCouponCount()
            .map { it.data }
            .execute { new ->
                Timber.d("getUserFreeCouponCount: ${new()}")
                // new is the Async wrapping the nullable count, so adFreeCount moves through
                // Loading to Success or Fail.
                copy(adFreeCount = new)
            }
    }

    /**
     * Finishes the sign task; the result is written to signRequestSucc on a copy of the current state.
     */
    fun finishMotivationTask() {
        metaRepository
            .finishMotivationTask(MotivationTaskFinishRequest(1))
            .map { it.data }
            .execute { new ->
                copy(signRequestSucc = new)
            }
    }

    fun onMotivationTaskQueried(taskCenterState: TaskCenterState, it: Async<MotivationTaskData>): TaskCenterState {
        Timber.d("queryMotivationTask: ${it()}")
        var finishedCount = 0
        if ((it()?.startGameIdList?.size ?: 0) >= 3) {
            finishedCount++
        }

        if (it()?.isSignFinished == true) {
            finishedCount++
        }
        if (it()?.isGameTimeFinished == true) {
            finishedCount++
        }

        with(taskService.motivationKv) {
            getKv().putInt(preDayFinishGameTimeCountKey(), it()?.startGameIdList?.size ?: 0).commit()
        }
        // Stores the remaining tasks for today, from 0 to 3.
        taskService.motivationKv.setCurrentDayTodoCount(3 - finishedCount)
        with(taskService.motivationKv) {
            getKv().putBoolean(isCurDayFinishTotalPlayKey(), it()?.isGameTimeFinished ?: false).commit()
        }
        Timber.d("curDayTaskCenterTodoCount: $finishedCount , ${taskService.motivationKv.currentDayTodoCount()}")
        // Only motivationTaskData changes; the other fields come from the taskCenterState
        // argument.
        return taskCenterState.copy(motivationTaskData = it)
    }
}
