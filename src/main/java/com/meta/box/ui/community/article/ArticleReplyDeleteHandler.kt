/*
 * Reply-delete callback that passes only the reply's uuid to commentListener.onReplyDelete and
 * ignores the position and parent comment.
 */
package com.meta.box.ui.community.article

import com.meta.box.data.model.community.PlayerComment
import com.meta.box.data.model.community.Reply

class ArticleReplyDeleteHandler(
    private val fragment: ArticleAdapter
) : Function3<Int, Reply, PlayerComment, Unit> {
    override fun invoke(position: Int, reply: Reply, comment: PlayerComment) {
        fragment.commentListener.onReplyDelete(reply.uuid)
    }
}
