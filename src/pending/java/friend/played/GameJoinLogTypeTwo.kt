package friend.played

/**
 * A null game still logs, with gameid 0 and empty friend_uuid.
 */
class GameJoinLogTypeTwo(private val owner:FriendPlayedGameViewHolder):(MutableMap<String, Any>) -> Unit{
    override fun invoke(params: MutableMap<String, Any>) {
        params["gameid"] =  owner.game?.gameId ?: 0L
        params["friend_uuid"] =  owner.game?.uuid ?: ""
        params["type"] =  2
    }
}
