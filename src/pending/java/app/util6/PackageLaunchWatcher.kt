/*
 * Waits for a package to become installed, then brings this app's own task to the front and
 * launches that package. watch wraps PackageBringToFront.run in a two-minute timeout. run polls
 * isInstalled every half second, and on the first hit logs a found event, moves tasks, pauses,
 * then hands off on the main thread to LaunchReportSender. LaunchReportSender logs a report event
 * and calls PackageLauncher.launchApp.
 */
package app.util6

import android.app.ActivityManager
import android.content.Context
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.function.metaverse.KoinHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import logging.Logger2

internal class PackageLaunchWatcher(
    private val context: Context,
    private val packageName: String?,
    private val trackSource: String?
) {


    suspend fun watch() {
        // If the package never appears, withTimeout cancels the polling and throws
        // TimeoutCancellationException to the caller. At 500 ms per poll that is about 240 checks,
        // so the timeout ends the loop long before i reaches 10000.
        withTimeout(120000L) {
            PackageBringToFront(context, packageName, trackSource).run()
        }
    }

    class PackageBringToFront(
        private val context: Context,
        private val packageName: String?,
        private val trackSource: String?
    ) {
        suspend fun run() {
            var i = 0
            while (i < 10000) {
                delay(500L)
                if (isInstalled()) {
                    // 上报 "第一次检查到安装"
                    trackSource?.let {
                        EventTracker.trackWithPairs(
                            EventCatalog.LAUNCH_FOUND,
                            "" to it,
                            "packagename" to packageName
                        )
                    }

                    // 将位于顶层的 task 前置
                    val activityManager =
                        context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                    activityManager?.let { am ->
                        val runningTasks = am.getRunningTasks(100)
                        if (runningTasks != null) {
                            for (taskInfo in runningTasks) {
                                // Only tasks whose top activity belongs to this app are moved
                                // forward; tasks of the watched package are left alone.
                                if (taskInfo.topActivity?.packageName == context.packageName) {
                                    am.moveTaskToFront(taskInfo.id, 0)
                                }
                            }
                        }
                    }
                    delay(500L)
                    // 打开的时候上报
                    withContext(Dispatchers.Main) {
                        LaunchReportSender(
                            label = trackSource,
                            packageName = packageName
                        ).send()
                    }
                    Logger2.instance.i(i.toString())
                    return
                }
                Logger2.instance.i(i.toString())
                i++
            }
        }

        private fun isInstalled(): Boolean {
            // A null or empty name counts as not installed, so run keeps polling until the
            // timeout.
            if (packageName == null || packageName.isEmpty()) {
                return false
            }

            return try {
                // getApplicationInfo throws when the package is absent, and runCatching turns that
                // into null, so a non-null result means the package is installed.
                runCatching {
                    context.packageManager.getApplicationInfo(packageName, 0)
                }.getOrNull() != null
            } catch (e: Exception) {
                false
            }
        }

        class LaunchReportSender(
            private val label: String?,
            private val packageName: String?
        ) {
            /**
             * Resolved from Koin on each access, so it throws IllegalStateException if Koin has
             * not been started when send runs.
             */
            private val appContext: Context
                get() = (KoinHolder.koinApplication
                    ?: throw IllegalStateException("KoinApplication has not been started")).koin.get()

            fun send() {
                label?.let {
                    EventTracker.trackWithPairs(
                        EventCatalog.LAUNCH_REPORT,
                        "" to it,
                        "packagename" to packageName
                    )
                }
                PackageLauncher.launchApp(appContext, packageName)
            }
        }
    }
}
