/*
 * Reports the game-open event with the game id and a type of "1" on the home page or "2"
 * elsewhere, then opens the game's detail screen.
 */
package app.editor.published

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.editor.UgcGameInfo

class PublishedGameOpenAction(
    private val game: UgcGameInfo.Games,
    private val fragment: LocalEditorFragment,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        EventTracker.trackWithPairs(
            EventCatalog.EVENT_PUBLISHED_GAME_OPEN,
            *arrayOf(
                Pair("ugcid", game.id),
                Pair("type", if (fragment.homePage) "1" else "2")
            )
        )
        // Opens the game this action was created for.
        fragment.jumpToGameDetail(game)
    }
}
