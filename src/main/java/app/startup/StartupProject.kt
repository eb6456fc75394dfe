/*
 * Wraps one named startup project for a process: it holds the ProcessInfo, a launcher body and a
 * one-shot launch guard, and uses the IO dispatcher as its coroutine scope. setStartup must be
 * called before anything reads application, processName or processType, and setLauncher before
 * launch, since both fill lateinit properties. launch runs the wrapped launcher at most once per
 * instance, after which launcherDeferred returns a Deferred created once the body has returned.
 * onTaskStart and onTaskFinished log task progress, and they write Timber output only when the
 * process info reports itself initialized.
 */
package app.startup

import android.app.Application
import app.process.DescriptorNode
import app.process.ProcessInfo
import app.startup.task.Task
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import tracing.StartupLog

class StartupProject(val name: String) : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    lateinit var startup: ProcessInfo
        private set
    private lateinit var launcher: suspend (project: StartupProject) -> Unit
    private var job: Deferred<Any>? = null

    /**
     * Set once the launcher has run (see setLauncher); throws before that.
     */
    val launcherDeferred: Deferred<Any>
        get() = job ?: throw IllegalStateException("project not launched $name")

    /**
     * Guards launch; it never resets to false, so a project cannot be launched again.
     */
    val started = AtomicBoolean(false)

    val application: Application
        get() = startup.application

    val processName: String
        get() = startup.processName

    val processType: DescriptorNode
        get() = startup.processType

    fun isBinaryProcess(): Boolean {
        // Matches only the process whose name is the package name followed by the :bin suffix.
        return processName == "${application.packageName}:bin"
    }

    fun isMainProcess(): Boolean {
        return processName == application.packageName
    }

    /**
     * 判断当前进程是否为[type]类型，或属于[type]的子类型
     * 由[processType]来判断，具体由[ProcessInfo.getProcessType]提供
     */
    fun isProcessType(type: DescriptorNode): Boolean {
        return processType == type || type.children.contains(processType)
    }

    suspend fun launch() {
        // getAndSet checks and marks in one atomic step, so concurrent callers run the launcher
        // only once. A launch that throws still leaves started true.
        if (started.getAndSet(true)) {
            return
        }
        launcher(this)
    }

    fun startRunBlocking() {
        // Blocks the calling thread until the launcher body has finished.
        runBlocking {
            launch()
        }
    }

    fun setLauncher(launcher: suspend StartupProject.() -> Unit) {
        // Wraps the body with start and finish logging and timing. job is assigned only after the
        // body returns, so launcherDeferred throws if it is read while the body is running or
        // after the body threw.
        this.launcher = {
            StartupLog.debug(TAG, name)
            if (startup.initialized) {
                Timber.tag("MetaStartup").d(
                    "project:%s, process:%s onProjectStart threadName:%s",
                    name,
                    processType,
                    Thread.currentThread().name,
                )
            }
            val startTime = System.currentTimeMillis()
            launcher(it)
            job = async(Dispatchers.IO) {}
            val cost = System.currentTimeMillis() - startTime
            StartupLog.info(TAG, name)
            if (startup.initialized) {
                Timber.tag("MetaStartup").d(
                    "project:%s, process:%s onProjectFinish cost:%s, threadName:%s",
                    name,
                    processType,
                    cost,
                    Thread.currentThread().name,
                )
            }
        }
    }

    fun setStartup(startup: ProcessInfo) {
        this.startup = startup
    }

    fun onTaskStart(task: Task) {
        StartupLog.debug(name, task.name)
        if (startup.initialized) {
            Timber.tag("MetaStartup").d(
                "project:%s, process:%s onTaskStart task:%s, type:%s, threadName:%s",
                name,
                processType,
                task.name,
                task.type,
                Thread.currentThread().name,
            )
        }
    }

    fun onTaskFinished(task: Task, cost: Long) {
        StartupLog.info(name, task.name)
        if (startup.initialized) {
            Timber.tag("MetaStartup").d(
                "project:%s, process:%s onTaskFinished task:%s, type:%s, cost:%s, threadName:%s",
                name,
                processType,
                task.name,
                task.type,
                cost,
                Thread.currentThread().name,
            )
        }
    }

    companion object {
        private const val TAG = "StartupProject"
    }
}
