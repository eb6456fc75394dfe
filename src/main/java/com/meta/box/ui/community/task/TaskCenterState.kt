/*
 * Immutable Mavericks state for the task center; each Async field starts Uninitialized and is
 * replaced with Loading, Success or Fail as requests run.
 */
package com.meta.box.ui.community.task

import com.airbnb.mvrx.MavericksState
import com.meta.box.data.model.task.MotivationTaskData
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized

data class TaskCenterState(
    val motivationTaskData: Async<MotivationTaskData> = Uninitialized,
    val adFreeCount: Async<Int?> = Uninitialized,
    val launchGameTaskCount: Async<Int> = Uninitialized,
    val signRequestSucc: Async<Boolean?> = Uninitialized
) : MavericksState
