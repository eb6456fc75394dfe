/*
 * Deletes the bound comment through the fragment's view model when invoked, passing the stored
 * list position; the Boolean argument is ignored.
 */
package com.meta.box.ui.community.article

import com.meta.box.data.model.community.PlayerComment

class ArticleCommentTrackAction(
    private val fragment: ArticleDetailFragment,
    private val comment: PlayerComment,
    private val position: Int
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // No delete request is made when the fragment's args carry no resId.
        fragment.args.resId?.let { resId ->
            fragment.viewModel.deleteComment(position, resId, comment.commentId)
        }
    }
}
