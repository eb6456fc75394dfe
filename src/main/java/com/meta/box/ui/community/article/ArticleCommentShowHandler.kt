/*
 * Two-argument callback that passes a comment's position and PlayerComment unchanged to the
 * adapter's commentListener.onCommentShow.
 */
package com.meta.box.ui.community.article

import com.meta.box.data.model.community.PlayerComment

class ArticleCommentShowHandler(
    private val fragment: ArticleAdapter
) : Function2<Int, PlayerComment, Unit> {
    override fun invoke(position: Int, comment: PlayerComment) {
        fragment.commentListener.onCommentShow(position, comment)
    }
}
