/*
 * Forwards a reply action to commentListener.onReplyComment, passing the parent comment, the
 * reply's replyId and the position in that order.
 */
package com.meta.box.ui.community.article

import com.meta.box.data.model.community.PlayerComment
import com.meta.box.data.model.community.Reply

class ArticleReplyCommentAltHandler(
    private val fragment: ArticleAdapter
) : Function3<Int, Reply, PlayerComment, Unit> {
    override fun invoke(position: Int, reply: Reply, comment: PlayerComment) {
        fragment.commentListener.onReplyComment(comment, reply.replyId, position)
    }
}
