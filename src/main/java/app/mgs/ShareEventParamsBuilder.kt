/*
 * Adds to a tracking event map the current game id, the friend's uuid and the fixed source "mgs".
 */
package app.mgs

import app.mgs.callback.MgsInviteHost
import com.meta.box.biz.friend.model.FriendInfo

/**
 * 埋点参数构建器
 */
class ShareEventParamsBuilder(
    private val friendInfo: FriendInfo,
    private val chatHost: MgsInviteHost,
) : Function1<MutableMap<String, Any>, Unit> {

    override fun invoke(trackEvent: MutableMap<String, Any>) {
        val gameInfo = chatHost.getGameInfo()
        // With no game, the game id is an empty string.
        trackEvent.put("gameid", gameInfo?.id ?: "")
        trackEvent.put("friend_uuid", friendInfo.uuid)
        trackEvent.put("source", "mgs")
    }
}
