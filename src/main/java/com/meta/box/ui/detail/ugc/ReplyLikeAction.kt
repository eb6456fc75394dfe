/*
 * Handles a like tap on a reply row by reading the reply and listener from the adapter. It logs
 * the click, then toggles the like through the helper.
 */
package com.meta.box.ui.detail.ugc

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.ViewBindingHolder
import app.viewbinding.UgcCommentItemBinding
import com.meta.box.data.model.game.ugc.UgcCommentReply
import kotlinx.coroutines.semaphore.CommentUiHelper

/**
 * 回复点赞点击
 *
 * 上报回复点赞点击埋点,
 * 已登录且 CommentUiHelper.toggleLike 返回 true 时通知监听器
 */
class ReplyLikeAction(
    private val adapter: UgcCommentReplyAdapter,
    private val viewHolder: ViewBindingHolder<UgcCommentItemBinding>
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        val reply = adapter.getItem(position) as UgcCommentReply
        val desc = adapter.listener
        val isComment = reply.isComment

        EventTracker.trackWithPairs(EventCatalog.REPLY_LIKE_CLICK,
            Pair("reviewid", reply.id),
            Pair("gameid", desc.getGameId()),
            Pair("type", if (isComment) 0L else 1L))

        // When the user is logged out, toggleLike is skipped entirely because of the
        // short-circuit.
        if (desc.isLoggedIn() && CommentUiHelper.toggleLike(viewHolder.binding, reply)) {
            desc.onReplyLike(reply)
        }
    }
}
