package app.startup3

import app.elvotec.CpEventBus
import app.startup.StartupProject
import kotlinx.coroutines.CoroutineScope
import realname.RealName

/**
 * Sets up RealName: it hears real-name changes from other processes, and the main process refreshes
 * the user's real-name info from the server.
 */
class RealNameInitTask(private val project: StartupProject) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RealName.application = project.application
        CpEventBus.register(RealName)
        if (project.isMainProcess()) {
            RealName.refreshRealNameInfo()
        }
    }
}
