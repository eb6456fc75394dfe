/*
 * Opens the fragment's delete-confirmation dialog with a ReplyTrackAction that deletes the bound
 * reply under its comment at the stored position.
 */
package com.meta.box.ui.community.article

import com.meta.box.data.model.community.PlayerComment
import com.meta.box.data.model.community.Reply

class ReplyTrackLaunchAction(
    private val fragment: ArticleDetailFragment,
    private val reply: Reply,
    private val comment: PlayerComment,
    private val position: Int
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.showDeleteConfirmDialog(ReplyTrackAction(fragment, reply, comment, position))
    }
}
