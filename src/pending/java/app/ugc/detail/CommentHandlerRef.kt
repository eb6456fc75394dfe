/*
 * Shows a reply in the comment detail dialog. For a non-null reply it hides the loading view,
 * binds the comment into the header and sets the hint name to the commenter's nickname. It then
 * logs a show event. A null reply is ignored.
 */
package app.ugc.detail

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.bumptech.glide.Glide
import kotlinx.coroutines.semaphore.CommentUiHelper
import com.meta.box.data.model.game.ugc.UgcCommentReply
import com.meta.box.ui.detail.ugc.UgcCommentDetailDialog

/**
 * 评论详情弹窗中处理评论的函数引用实现类
 */
class CommentHandlerRef(val receiver: UgcCommentDetailDialog) : (UgcCommentReply?) -> Unit {
    override fun invoke(p1: UgcCommentReply?) {
        val item = p1
        if (item != null) {
            receiver.binding.lv.hide()
            // The flag tells the binder whether the comment's uid belongs to the current user.
            CommentUiHelper.bindCommentItem(Glide.with(receiver), receiver.getViewModel().isSelfUuid(item.comment.uid), receiver.headerBinding, item)
            receiver.setHintName(item.comment.nickname)
            EventTracker.trackWithPairs(EventCatalog.ugcCommentDetailShow, Pair("gameid", receiver.getViewModel().detailId), Pair("reviewid", item.comment.commentId))
        }

    }
}
