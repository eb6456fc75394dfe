/*
 * Forwards a share result, which may be null, and the string that comes with it to the friend tab
 * view's result handler.
 */
package app.mgs

import com.meta.biz.mgs.data.model.MgsSybeNoResult
import com.meta.box.ui.mgs.expand.MgsExpandFriendTabView

/**
 * 分享结果处理器
 */
class FriendTabShareHandler(
    private val friendTabView: MgsExpandFriendTabView,
) : Function2<MgsSybeNoResult?, String, Unit> {
    override fun invoke(p1: MgsSybeNoResult?, p2: String) {
        MgsExpandFriendTabView.onShareResult(friendTabView, p1, p2)
    }
}
