package app.startup3

import app.elvotec.CpEventBus
import app.startup.StartupProject
import gamestate.ActivityLifecycleListener
import gamestate.GameStatusTracker
import kotlinx.coroutines.CoroutineScope

/**
 * Notices a return from a game to the main screen: the game's process posts its pause and resume,
 * and the main screen's resume shortly after a pause hands the main navigation to the controllers
 * that act on such a return.
 */
class GameBackTask(private val project: StartupProject) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CpEventBus.register(GameStatusTracker)
        project.application.registerActivityLifecycleCallbacks(ActivityLifecycleListener())
    }
}
