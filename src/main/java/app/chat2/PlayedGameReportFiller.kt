/*
 * Writes the played game's id as text, the friend uuid and a fixed "app" source into a string map,
 * overwriting those keys.
 */
package app.chat2

import com.meta.box.data.model.home.friend.PlayedGame
import kotlin.jvm.internal.Lambda

class PlayedGameReportFiller(private val game: PlayedGame) :
    Lambda<Unit>(1), Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        val metaKv = p1 as MutableMap<String, String>
        metaKv["gameid"] = game.gameId.toString()
        metaKv["friend_uuid"] = game.uuid
        metaKv["source"] = "app"
    }
}
