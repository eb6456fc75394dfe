package app.startup3

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.startup.StartupProject
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the main process start event.
 */
class MainProcessStartTracker(private val project: StartupProject) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EventTracker.trackWithMap(EventCatalog.MAIN_PROCESS_START, mapOf("processName" to project.processName))
    }
}
