/*
 * Opens the shared input dialog for a conversation only when the friend is marked as a mutual
 * friend; otherwise it shows a not-friend toast.
 */
package app.mgs

import android.view.View
import app.mgs.callback.MgsInviteHost
import app.util6.ToastUtil2
import app.ui.click2.EmojiCache
import app.dalvato.CommonDialogs
import com.meta.box.R
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.ui.mgs.expand.MgsConversationView

/**
 * 好友聊天弹窗点击监听器
 */
class FriendChatClickListener(
    private val friendInfo: FriendInfo,
    private val conversationView: MgsConversationView,
    private val chatHost: MgsInviteHost,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // bothFriend is nullable, so null is treated like false and leads to the toast.
        if (friendInfo.bothFriend == true) {
            // If the host has no activity, the click does nothing and no toast is shown.
            chatHost.getActivity()?.let { activity ->
                // 25dp / 18dp 转为像素
                val hint = EmojiCache.toSpannable(
                    conversationView.context,
                    conversationView.binding.etMessage.text.toString(),
                    (conversationView.context.resources.displayMetrics.density * 25.0f + 0.5f).toInt(),
                    (conversationView.context.resources.displayMetrics.density * 18.0f + 0.5f).toInt(),
                )
                // The dialog starts with the current draft, and a ConversationInputListener on
                // this view receives its results.
                CommonDialogs.showInputDialog(
                    activity,
                    conversationView.context,
                    hint,
                    "conversation",
                    ConversationInputListener(conversationView),
                    true,
                    true,
                )
            }
        } else {
            ToastUtil2.showToastIfNotEmpty(
                conversationView.context.getString(R.string.you_are_not_friend),
            )
        }
    }
}
