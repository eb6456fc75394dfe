/*
 * Hooks quit tracking into the app by registering QuitActivityLifecycleCallbacks on the
 * application and subscribing GameQuitChecker to CpEventBus.
 */
package app.startup3

import app.elvotec.CpEventBus
import app.quit.GameQuitChecker
import app.quit.QuitActivityLifecycleCallbacks
import app.startup.StartupProject

class LifecycleTrackerInitializer(private val hostContext:StartupProject) : () -> Unit {
    override fun invoke() {
        val quitChecker = GameQuitChecker
        hostContext.application.registerActivityLifecycleCallbacks(QuitActivityLifecycleCallbacks())
        CpEventBus.register(quitChecker)
    }
}
