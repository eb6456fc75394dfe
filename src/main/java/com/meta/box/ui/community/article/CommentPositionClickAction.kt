/*
 * Forwards a comment click to the adapter's comment listener with the clicked position and comment
 * unchanged.
 */
package com.meta.box.ui.community.article

import com.meta.box.data.model.community.PlayerComment

class CommentPositionClickAction(private val adapter: ArticleAdapter) : (Int, PlayerComment) -> Unit {
    override fun invoke(position: Int, item: PlayerComment) {
        adapter.commentListener.onPositionClick(position, item)
    }
}
