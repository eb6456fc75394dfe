/*
 * Two-argument callback that passes a comment's position and PlayerComment unchanged to the
 * adapter's commentListener.onCommentLike.
 */
package com.meta.box.ui.community.article

import com.meta.box.data.model.community.PlayerComment

class ArticleCommentLikeHandler(
    private val fragment: ArticleAdapter
) : Function2<Int, PlayerComment, Unit> {
    override fun invoke(position: Int, comment: PlayerComment) {
        fragment.commentListener.onCommentLike(position, comment)
    }
}
