package app.startup3

import app.elvotec.CpEventBus
import app.startup.StartupProject
import com.meta.box.app.initialize.PageStateTracker

/**
 * Lets PageStateTracker hear the game state events, so a crash report carries the last game state.
 */
class GameCrashObserver(private val project: StartupProject) : () -> Unit {
    override fun invoke() {
        CpEventBus.register(PageStateTracker)
    }
}
