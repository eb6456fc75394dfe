package app.startup3

import app.startup.StartupProject
import kotlinx.coroutines.CoroutineScope

/**
 * The start-up slot for fixes of platform bugs, which bugfix must finish before assetsPack,
 * assist and maverick run. No such fix is part of this build, so there is nothing to apply.
 */
class BugfixTask(private val project: StartupProject) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
