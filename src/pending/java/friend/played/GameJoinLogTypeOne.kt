package friend.played

class GameJoinLogTypeOne( private val owner:FriendPlayedGameViewHolder):(MutableMap<String, Any>) -> Unit{
    override fun invoke(params: MutableMap<String, Any>) {
        params["gameid"] = owner.game?.gameId ?: 0L
        params["friend_uuid"] = owner.game?.uuid ?: ""
        // Same keys as GameJoinLogTypeTwo; only the type value differs.
        params["type"] = 1
    }
}
