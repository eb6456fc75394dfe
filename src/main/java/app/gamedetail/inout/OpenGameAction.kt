/*
 * Logs an entry click for the current game with from "1", then opens the community screen for that
 * game id with null as the third argument.
 */
package app.gamedetail.inout

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.CommunityNav
import com.meta.box.ui.detail.inout.GameDetailInOutFragment

class OpenGameAction(private val fragment: GameDetailInOutFragment) : () -> Unit {
    override fun invoke() {
        val event = fragment.currentGameInfo()
        val id = event.id
        // The string template turns a null displayName into the text null.
        val name = "${event.displayName}"
        EventTracker.trackEvent(
            EventCatalog.GAME_CIRCLE_ENTRY_CLICK,
            "gameid" to id,
            "gamename" to name,
            "from" to "1"
        )
        CommunityNav.openPrireNixMain(
            fragment = fragment,
            gameId = fragment.currentGameInfo().id,
            null
        )
    }
}
