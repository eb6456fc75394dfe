/*
 * Toggles a comment's like state locally. Membership in adapter.likedCommentIds decides the
 * direction, the shown count is rebound as ups plus or minus one, and the listener receives the
 * new state.
 */
package com.meta.box.ui.community.article

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.data.model.community.PlayerComment

class CommentLikeToggleAction(
    private val holder: BaseViewHolder,
    private val adapter: ArticleAdapter
) : (Int, PlayerComment) -> Unit {
    override fun invoke(position: Int, item: PlayerComment) {
        // Example: with ups 10 and the id not in the set, the id is added, 11 is bound and the
        // listener gets true.
        if (item.commentId in adapter.likedCommentIds) {
            adapter.likedCommentIds.remove(item.commentId)
            adapter.bindLike(holder, item.commentId, item.ups - 1L, true)
            // The listener receives holder.layoutPosition, not the position argument.
            adapter.commentListener.onLikeChanged(item, holder.layoutPosition, false)
        } else {
            adapter.likedCommentIds.add(item.commentId)
            adapter.bindLike(holder, item.commentId, item.ups + 1L, true)
            adapter.commentListener.onLikeChanged(item, holder.layoutPosition, true)
        }
    }
}
