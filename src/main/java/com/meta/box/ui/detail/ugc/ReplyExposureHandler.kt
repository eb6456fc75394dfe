/*
 * Handles a like tap on a reply item at an adapter position by first recording the click event and
 * then toggling the like.
 */
package com.meta.box.ui.detail.ugc

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.ViewBindingHolder
import com.meta.box.data.model.game.ugc.UgcCommentReply
import kotlinx.coroutines.semaphore.CommentUiHelper
import app.viewbinding.UgcCommentItemBinding

class ReplyExposureHandler(
    val replyAdapter: UgcReplyAdapter,
    val holder: ViewBindingHolder<UgcCommentItemBinding>
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val item = replyAdapter.getItem(position) as UgcCommentReply
        val listener = replyAdapter.listener
        EventTracker.trackEvent(
            EventCatalog.ugcReplyLikeClick,
            "reviewid" to item.id,
            "gameid" to listener.getGameId(),
            "type" to 1L
        )
        // The event is tracked even when logged out, because toggleLike runs only for logged-in
        // users and onReplyLike is called only when toggleLike returns true.
        if (listener.isLoggedIn() && CommentUiHelper.toggleLike(holder.binding, item)) {
            listener.onReplyLike(item)
        }
    }
}
