/*
 * Writes the same three keys into an Any-valued map, but keeps the game id in its own type instead
 * of converting it to text.
 */
package app.chat2

import com.meta.box.data.model.home.friend.PlayedGame
import kotlin.jvm.internal.Lambda

class PlayedGameSendFiller(private val game: PlayedGame) :
    Lambda<Unit>(1), Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?): Unit {
        val params = p1 as MutableMap<String, Any>
        params["gameid"] = game.gameId
        params["friend_uuid"] = game.uuid
        params["source"] = "app"
    }
}
