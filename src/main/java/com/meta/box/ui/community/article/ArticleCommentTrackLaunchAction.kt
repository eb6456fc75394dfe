/*
 * Opens the fragment's delete-confirmation dialog and hands it a deferred action that deletes the
 * bound comment at the stored position.
 */
package com.meta.box.ui.community.article

import com.meta.box.data.model.community.PlayerComment

class ArticleCommentTrackLaunchAction(
    private val fragment: ArticleDetailFragment,
    private val comment: PlayerComment,
    private val position: Int
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // The incoming Boolean is unused; the dialog decides when the deferred action runs.
        fragment.showDeleteConfirmDialog(ArticleCommentTrackDeferredAction(fragment, comment, position))
    }
}
