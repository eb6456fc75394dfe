/*
 * Sets the launch type to 4 when the system reports more than one running app process, but only
 * while the launch type is still 0. Any failure in the query, including a null process list,
 * counts as zero processes.
 */
package app.startup3

import android.content.Context
import android.app.ActivityManager
import app.analytics.EventTracker
import app.startup.StartupProject

class ProcessCountCheck(private val startup: StartupProject) : () -> Unit {

    override fun invoke() {
        val process = runCatching {
            val am = startup.application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            am.runningAppProcesses.size
        }
        val processCount = process.getOrDefault(0)
        if (processCount > 1) {
            if (EventTracker.TimingStats.launchType == 0) {
                EventTracker.TimingStats.launchType = 4
            }
        }
    }
}
