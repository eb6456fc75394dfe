package com.meta.box.ui.community.task

import com.airbnb.mvrx.MavericksState
import com.meta.box.data.model.task.MotivationTaskData
import mavericks.UiAction
import com.airbnb.mvrx.Uninitialized

/**
 * Every field defaults to Uninitialized, so a state built with no arguments reports nothing
 * loaded.
 */
data class TaskCenterState(
    val motivationTaskData: UiAction<MotivationTaskData> = Uninitialized,
    val adFreeCount: UiAction<Int> = Uninitialized,
    val launchGameTaskCount: UiAction<Int> = Uninitialized,
    val signRequestSucc: UiAction<Boolean> = Uninitialized
) : MavericksState
