/*
 * Deletes the bound comment through the fragment's view model once invoked, using the stored
 * position; the confirmed flag is not checked.
 */
package com.meta.box.ui.community.article

import com.meta.box.data.model.community.PlayerComment

class ArticleCommentTrackDeferredAction(
    private val fragment: ArticleDetailFragment,
    private val comment: PlayerComment,
    private val position: Int
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        // When args.resId is null the call is skipped and nothing is deleted.
        fragment.args.resId?.let { resId ->
            fragment.viewModel.deleteComment(position, resId, comment.commentId)
        }
    }
}
