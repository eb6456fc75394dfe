/*
 * Forwards a share result, which may be null, and its string to the friend chat view's result
 * handler.
 */
package app.mgs

import com.meta.biz.mgs.data.model.MgsSybeNoResult
import com.meta.box.ui.mgs.expand.MgsFriendChatView

/**
 * 分享结果处理器
 */
class ShareResultHandler(
    private val friendChatView: MgsFriendChatView,
) : Function2<MgsSybeNoResult?, String, Unit> {
    override fun invoke(p1: MgsSybeNoResult?, p2: String) {
        MgsFriendChatView.onShareResult(friendChatView, p1, p2)
    }
}
