/*
 * Startup task that registers activity lifecycle callbacks on the application, feeding a new
 * LaunchReporter.
 */
package app.startup3

import app.analytics.LaunchCallbacks
import app.analytics.LaunchReporter
import app.startup.StartupProject

internal class ActivityTrackerRegistrar(
    private val startup: StartupProject
) : Function0<Unit> {
    override fun invoke() {
        val launchReporter = LaunchReporter()
        startup.application.registerActivityLifecycleCallbacks(LaunchCallbacks(launchReporter))
    }
}
