/*
 * Builds a map of game parameters from the chat view's current game at each call.
 */
package app.mgs

import com.meta.box.ui.mgs.expand.MgsFriendChatView

/**
 * 游戏参数构建器
 */
class FriendChatGameParams(
    private val friendChatView: MgsFriendChatView,
) : Function0<Map<String, String>> {
    override fun invoke(): Map<String, String> {
        val gameInfo = friendChatView.gameInfo
        // With no game, gameid becomes the string "null", while name and package become empty
        // strings.
        return mapOf(
            "gameid" to gameInfo?.id.toString(),
            "gamename" to (gameInfo?.displayName ?: ""),
            "gamepkg" to (gameInfo?.packageName ?: ""),
        )
    }
}
