/*
 * Click handler that shares from the friend chat view to the channel tagged "233".
 */
package app.mgs

import android.view.View
import com.meta.box.ui.mgs.expand.MgsFriendChatView

/**
 * 好友聊天分享点击处理器
 */
class FriendChatShareClickHandler(
    private val friendChatView: MgsFriendChatView,
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        MgsFriendChatView.shareToChannel(friendChatView, "233")
    }
}
