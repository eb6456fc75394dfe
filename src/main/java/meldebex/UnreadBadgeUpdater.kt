package meldebex

import androidx.lifecycle.Observer
import app.friend.FriendBiz
import com.meta.box.data.model.event.TempConversation
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.mgs.ball.MgsFloatBallView
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class UnreadBadgeUpdater(private val ballView: MgsFloatBallView) : Observer<List<TempConversation>?> {
    override fun onChanged(conversations: List<TempConversation>?) {
        if (PandoraToggle.isMgsFriendChat) {
            val friendIds = FriendBiz.friendsFlow.value.map { it.uuid }
            val hasUnread = conversations?.any { conv ->
                conv.unReadMessageCount > 0 &&
                    friendIds.contains(conv.targetId) &&
                    ballView.conversationFilter.isConversationExpired(conv)
            } ?: false
            ballView.binding.chatUnreadDot.setVisibilityAnimatedPartial(hasUnread)
        }
    }
}
