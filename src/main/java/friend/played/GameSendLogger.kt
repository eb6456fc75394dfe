/*
 * Adds the game id and friend uuid of the game given at construction to a log parameter map.
 */
package friend.played

import com.meta.box.data.model.home.friend.FriendPlayedGame

class GameSendLogger(private val game:FriendPlayedGame):(MutableMap<String, Any>) -> Unit{
    override fun invoke(params: MutableMap<String, Any>) {
        params["gameid"] = game.gameId
        params["friend_uuid"] = game.uuid
    }
}
