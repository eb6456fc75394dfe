/*
 * Reply-tap callback that reorders its arguments so that it forwards the position, parent comment
 * and reply to commentListener.onReplyAction.
 */
package com.meta.box.ui.community.article

import com.meta.box.data.model.community.PlayerComment
import com.meta.box.data.model.community.Reply

class ArticleReplyClickHandler(
    private val fragment: ArticleAdapter
) : Function3<Int, Reply, PlayerComment, Unit> {
    override fun invoke(position: Int, reply: Reply, comment: PlayerComment) {
        fragment.commentListener.onReplyAction(position, comment, reply)
    }
}
