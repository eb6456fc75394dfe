package trace

import app.process.DescriptorNode
import app.startup.StartupProject
import app.startup.task.Task
import app.startup.task.asyncTaskCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.coroutines.CoroutineContext

/**
 * Starts start-up task [name] on [context] when this process is of kind [tag], and returns it so
 * the project can await it. In other processes the task does not run and awaiting it returns at
 * once.
 */
fun StartupProject.startTraceTaskAsync(
    name: String,
    tag: DescriptorNode,
    context: CoroutineContext = Dispatchers.IO,
    block: suspend CoroutineScope.() -> Unit,
): Task {
    val task = Task(name, "async", this, tag)
    if (isProcessType(tag)) {
        onTaskStart(task)
        val startTime = System.currentTimeMillis()
        task.deferred = async(context) { asyncTaskCoroutine(block, task, startTime) }
    }
    return task
}

/**
 * Runs start-up task [name] on the calling thread when this process is of kind [tag], and returns
 * it; it has finished by then, so awaiting it returns at once.
 */
fun StartupProject.traceTaskSync(name: String, tag: DescriptorNode, action: () -> Unit): Task {
    val task = Task(name, "sync", this, tag)
    if (!isProcessType(tag)) return task
    onTaskStart(task)
    val startTime = System.currentTimeMillis()
    action()
    onTaskFinished(task, System.currentTimeMillis() - startTime)
    return task
}
