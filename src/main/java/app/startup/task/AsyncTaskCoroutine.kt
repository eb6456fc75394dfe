/*
 * Runs the task block, reports the milliseconds since startTime to the task's handler, then
 * returns 1.
 */
package app.startup.task

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.asyncTaskCoroutine(
    block: suspend CoroutineScope.() -> Unit,
    task: Task,
    startTime: Long
): Int {
    block()
    task.handler.onTaskFinished(task, System.currentTimeMillis() - startTime)
    return 1
}
