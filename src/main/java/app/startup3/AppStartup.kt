package app.startup3

import android.app.Application
import android.os.Environment
import app.analytics.EventTracker
import app.logging.Logger
import app.startup.ProjectRunBlockingCoroutine
import app.startup.config.StartupConfigBuilder
import app.startup.trace.ColdStartupLog
import app.util6.ProcessUtils
import com.meta.box.BuildConfig
import com.meta.box.app.initialize.ProcessTypeResolver
import coroutines.CoroutineLauncher
import java.io.File
import kotlin.jvm.internal.f_2

class AppStartup(private val application: Application) {

    fun start() {
        // Tries /proc first, then the application. If both return null, startup aborts with an
        // exception.
        val processName = ProcessUtils.readProcessNameFromProc()
            ?: ProcessUtils.getProcessName(application)
            ?: throw Exception("finally init process type failed")

        // Release builds log only if debug.txt exists at the external storage root. Any exception
        // while checking counts as absent.
        val isInit = if (BuildConfig.LOG_DEBUG.not()) {
            runCatching { File(Environment.getExternalStorageDirectory(), "debug.txt").exists() }
                .getOrDefault(false)
        } else {
            true
        }

        if (isInit) {
            // drop all registered trees, then log to the console only
            synchronized(Logger.trees) {
                // The tree set and the array are reset together under the lock so they stay in
                // step.
                Logger.trees.clear()
                Logger.treeArray = emptyArray<Logger.Tree>()
            }
            Logger.root.addTree(Logger.ConsoleTree())

            // Cold startup logging stays on only in the main process, whose name equals the
            // package name.
            if (processName != application.packageName) {
                ColdStartupLog.enabled = false
            }
        } else {
            ColdStartupLog.enabled = false
        }

        if (ColdStartupLog.enabled) {
            Logger.root.debug("====> MetaStartupCold " + "Cold Startup Enter")
        }

        val configure: StartupConfigBuilder.() -> Unit = {
            config.application = application
            config.initialized = isInit
            config.processName = processName
            config.processTypeFactory = ProcessTypeResolver(application.packageName)
            for (project in listOf(attachContext, createProjects, protocolAgreeProjects)) {
                project.config = config
                config.projects.add(project)
            }
        }
        val builder = StartupConfigBuilder()
        builder.configure()
        val config = builder.config
        // Resolved after the builder runs, because it needs both the factory and the process name
        // set there.
        config.processType = config.processTypeFactory(config.processName)
        // Stored here and read back just below, so this must precede findProject.
        f_2.b_4 = config

        if (processName == application.packageName) {
            EventTracker.TimingStats.isRetrying = true
        }

        val startup = f_2.b_4 ?: throw IllegalStateException("startup has not been started")
        val project = startup.findProject("attachContext")
        // Blocks the calling thread until the attachContext project has run.
        CoroutineLauncher.runBlockingTask(ProjectRunBlockingCoroutine(project, null))

        Logger.root.debug(
            "processName:%s, processType:%s",
            processName,
            (f_2.b_4 ?: throw IllegalStateException("startup has not been started")).processType,
        )
    }
}
