package app.startup3

import app.startup.StartupProject
import kotlinx.coroutines.CoroutineScope

/**
 * The start-up slot lifecycleInteract. What it set up is not part of this build, so there is
 * nothing to start.
 */
class LifecycleInteractorTask(private val project: StartupProject) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
