/*
 * Forwards only the comment's uuid to the adapter's comment listener; the position argument is
 * ignored.
 */
package com.meta.box.ui.community.article

import com.meta.box.data.model.community.PlayerComment

class CommentUuidClickAction(private val adapter: ArticleAdapter) : (Int, PlayerComment) -> Unit {
    override fun invoke(position: Int, item: PlayerComment) {
        adapter.commentListener.onUuidClick(item.uuid)
    }
}
