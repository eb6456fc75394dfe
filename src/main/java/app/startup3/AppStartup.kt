/*
 * Runs cold-start setup for the current process. It resolves the process name, decides whether
 * debug logging is on, builds the startup config with three job projects and publishes it in
 * AppHelpers.processInfo. It then runs the attachContext project, blocking until it finishes.
 */
package app.startup3

import android.app.Application
import android.os.Environment
import app.analytics.EventTracker
import app.startup.config.StartupConfigBuilder
import tracing.StartupLog
import app.util6.ProcessUtils
import com.meta.box.BuildConfig
import com.meta.box.app.initialize.ProcessTypeResolver
import java.io.File
import kotlin.jvm.internal.AppHelpers
import timber.log.Timber

class AppStartup(private val application: Application) {

    fun start() {
        // The /proc read is tried first and the Application lookup second; if both give null,
        // startup throws.
        val processName = ProcessUtils.readProcessNameFromProc()
            ?: ProcessUtils.getProcessName(application)
            ?: throw Exception("finally init process type failed")

        // Debug-log builds always count as initialized; other builds count only when debug.txt
        // exists in external storage, and any exception is read as false.
        val isInit = if (BuildConfig.LOG_DEBUG.not()) {
            runCatching { File(Environment.getExternalStorageDirectory(), "debug.txt").exists() }
                .getOrDefault(false)
        } else {
            true
        }

        if (isInit) {
            // drop all registered trees, then log to the console only
            Timber.uprootAll()
            Timber.plant(Timber.DebugTree())

            // StartupLog stays enabled only in the main process, whose name equals the package
            // name.
            if (processName != application.packageName) {
                StartupLog.enabled = false
            }
        } else {
            StartupLog.enabled = false
        }

        if (StartupLog.enabled) {
            Timber.d("====> MetaStartupCold " + "Cold Startup Enter")
        }

        // Each job receives the config through setStartup before it is added to projects.
        val configure: StartupConfigBuilder.() -> Unit = {
            config.application = application
            config.initialized = isInit
            config.processName = processName
            config.processTypeFactory = ProcessTypeResolver(application.packageName)
            for (project in listOf(attachContextJob, onCreateJob, onAgreeProtocolJob)) {
                project.setStartup(config)
                config.projects.add(project)
            }
        }
        val builder = StartupConfigBuilder()
        builder.configure()
        val config = builder.config
        // processType is derived only after configure has run, because processTypeFactory and
        // processName are set inside it.
        config.processType = config.processTypeFactory(config.processName)
        AppHelpers.processInfo = config

        if (processName == application.packageName) {
            EventTracker.TimingStats.isColdLaunch = true
        }

        // processInfo was assigned just above, so this lookup finds the config.
        val startup = AppHelpers.processInfo ?: throw IllegalStateException("startup has not been started")
        val project = startup.findProject("attachContext")
        project.startRunBlocking()

        Timber.d(
            "processName:%s, processType:%s",
            processName,
            (AppHelpers.processInfo ?: throw IllegalStateException("startup has not been started")).processType,
        )
    }
}
