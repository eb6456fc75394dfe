package app.startup3

import app.startup.StartupProject
import com.meta.box.BuildConfig
import com.meta.box.app.initialize.CrashInfoCallback
import com.tencent.bugly.crashreport.CrashReport
import kotlinx.coroutines.CoroutineScope
import app.util6.ChannelUtil2

/**
 * Starts Bugly crash reporting (its app id comes from the manifest) with the callback that adds
 * device and page state to each report.
 */
class BuglyInitJob(private val project: StartupProject) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val application = project.application
        val strategy = CrashReport.UserStrategy(application)
        strategy.appVersion = BuildConfig.META_VERSION_NAME
        strategy.appChannel = ChannelUtil2.getChannel(application)
        strategy.setCrashHandleCallback(CrashInfoCallback(application, project.processType))
        CrashReport.initCrashReport(application, strategy)
    }
}
