/*
 * Click handler that shares from the friend chat view to the channel tagged "WX".
 */
package app.mgs

import android.view.View
import com.meta.box.ui.mgs.expand.MgsFriendChatView

/**
 * 微信分享点击处理器
 */
class WechatShareClickHandler(
    private val friendChatView: MgsFriendChatView,
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        MgsFriendChatView.shareToChannel(friendChatView, "WX")
    }
}
