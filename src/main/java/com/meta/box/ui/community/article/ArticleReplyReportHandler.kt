/*
 * Reply-report callback that passes the parent comment, the reply's replyId and the position to
 * commentListener.onReplyReport, but not the Reply object.
 */
package com.meta.box.ui.community.article

import com.meta.box.data.model.community.PlayerComment
import com.meta.box.data.model.community.Reply

class ArticleReplyReportHandler(
    private val fragment: ArticleAdapter
) : Function3<Int, Reply, PlayerComment, Unit> {
    override fun invoke(position: Int, reply: Reply, comment: PlayerComment) {
        fragment.commentListener.onReplyReport(comment, reply.replyId, position)
    }
}
