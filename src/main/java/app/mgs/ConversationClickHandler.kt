/*
 * Click handler that reads the host's game when the click happens and passes it, with the friend
 * and the view, to the view's room invite routine.
 */
package app.mgs

import android.view.View
import app.mgs.callback.MgsInviteHost
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.ui.mgs.expand.MgsConversationView

/**
 * 会话点击事件处理器
 */
class ConversationClickHandler(
    private val friendInfo: FriendInfo,
    private val conversationView: MgsConversationView,
    private val chatHost: MgsInviteHost,
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        val gameInfo = chatHost.getGameInfo()
        MgsConversationView.inviteToRoom(conversationView, friendInfo, gameInfo, chatHost)
    }
}
