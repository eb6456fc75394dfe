/*
 * Passes the reply at an index to the adapter listener's onUserClick; the adapter uses it for
 * avatar and name taps.
 */
package com.meta.box.ui.detail.ugc

import com.meta.box.data.model.game.ugc.UgcCommentReply

class ReplyUserClickHandler(
    private val owner: UgcReplyAdapter,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        val item = owner.getItem(index)
        val reply = item as UgcCommentReply
        owner.listener.onUserClick(reply)
    }
}
