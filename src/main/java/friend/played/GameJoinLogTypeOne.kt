/*
 * Fills a log parameter map with the holder's current game id and friend uuid, using defaults when
 * the data is absent, and sets type 1.
 */
package friend.played

import com.meta.box.data.model.home.friend.FriendPlayedGame

class GameJoinLogTypeOne( private val owner:FriendPlayedGameViewHolder):(MutableMap<String, Any>) -> Unit{
    override fun invoke(params: MutableMap<String, Any>) {
        params["gameid"] = owner.data<FriendPlayedGame>()?.gameId ?: 0L
        params["friend_uuid"] = owner.data<FriendPlayedGame>()?.uuid ?: ""
        params["type"] = 1
    }
}
