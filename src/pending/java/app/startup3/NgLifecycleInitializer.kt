/*
 * Registers NgLifecycleCallbacks on the application so they receive activity lifecycle events.
 */
package app.startup3

import app.activitytracker.NgLifecycleCallbacks
import app.activitytracker.NgLifecycleHolder
import app.startup.StartupProject

class NgLifecycleInitializer(private val hostContext:StartupProject) : () -> Unit {
    override fun invoke() {
        val dependenciesProvider = NgLifecycleHolder.lazyValue
        hostContext.application.registerActivityLifecycleCallbacks(NgLifecycleCallbacks())
    }
}
