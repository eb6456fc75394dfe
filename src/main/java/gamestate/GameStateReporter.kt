package gamestate

import app.elvotec.CpEventBus
import com.meta.box.data.model.event.GameStatusEvent
import logging.Logger2

/**
 * Reports that a game's activity went to the background (the game exits or is paused) on the
 * app's event bus, as the game activities' own lifecycle does with "onPause"; GameStatusTracker
 * keeps the last status.
 */
object GameStateReporter {
    fun report(packageName: String?, gameId: String?, isTsGame: Boolean, fromAssist: Boolean) {
        Logger2.log("GameStateReporter pkg:$packageName gameId:$gameId isTs:$isTsGame fromAssist:$fromAssist")
        CpEventBus.post(GameStatusEvent("onPause"))
    }

    /**
     * A game's activity was created (the assist app's ACTIVITY_CREATED, DataProvider). As in report
     * above, the status "onCreate" goes on the event bus for GameStatusTracker.
     */
    fun onGameActivityCreated(packageName: String?, gameId: String?, isTsGame: Boolean, fromAssist: Boolean) {
        Logger2.log("GameStateReporter created pkg:$packageName gameId:$gameId isTs:$isTsGame fromAssist:$fromAssist")
        CpEventBus.post(GameStatusEvent("onCreate"))
    }
}
