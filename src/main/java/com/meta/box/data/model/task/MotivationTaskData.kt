/*
 * Tracks whether game-time and sign tasks are finished, plus a list of game ids.
 */
package com.meta.box.data.model.task

data class MotivationTaskData(
    val isGameTimeFinished: Boolean,
    val isSignFinished: Boolean,
    val startGameIdList: List<String>? = mutableListOf()
)
