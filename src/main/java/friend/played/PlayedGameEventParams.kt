/*
 * Fills an analytics parameter map with one played game's id and the friend's uuid.
 */
package friend.played

import com.meta.box.data.model.home.friend.FriendPlayedGame

class PlayedGameEventParams(
    private val game: FriendPlayedGame,
) : (MutableMap<String, Any>) -> Unit {

    override fun invoke(p1: MutableMap<String, Any>) {
        p1["gameid"] = game.gameId
        p1["friend_uuid"] = game.uuid
    }
}
