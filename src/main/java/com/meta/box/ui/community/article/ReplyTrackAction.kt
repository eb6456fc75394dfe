/*
 * Deletes a reply through the fragment's view model, passing the reply id, its parent comment id
 * and the stored position; the Boolean is ignored.
 */
package com.meta.box.ui.community.article

import com.meta.box.data.model.community.PlayerComment
import com.meta.box.data.model.community.Reply

class ReplyTrackAction(
    private val fragment: ArticleDetailFragment,
    private val reply: Reply,
    private val comment: PlayerComment,
    private val position: Int
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // The deletion is skipped when the fragment's args have no resId.
        fragment.args.resId?.let { resId ->
            fragment.viewModel.deleteReply(position, resId, reply.replyId, comment.commentId)
        }
    }
}
