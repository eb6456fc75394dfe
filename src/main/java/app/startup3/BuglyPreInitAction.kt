package app.startup3

import app.startup.StartupProject
import com.meta.box.app.initialize.ActivityTracker

/**
 * Records the page history (activities and their fragments) that Bugly crash reports carry.
 */
class BuglyPreInitAction(private val project: StartupProject) : () -> Unit {
    override fun invoke() {
        project.application.registerActivityLifecycleCallbacks(ActivityTracker())
        project.application.registerActivityLifecycleCallbacks(com.meta.box.data.interactor.ActivityTracker())
    }
}
