/*
 * Supplies the current game by asking the chat view's listener on every call; the result may be
 * null.
 */
package app.mgs

import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.ui.mgs.expand.MgsFriendChatView

/**
 * 获取好友聊天监听器中的游戏信息
 */
class FriendChatListenerProvider(
    private val friendChatView: MgsFriendChatView,
) : Function0<MetaAppInfoEntity?> {
    override fun invoke(): MetaAppInfoEntity? {
        return friendChatView.listener.getGameInfo()
    }
}
