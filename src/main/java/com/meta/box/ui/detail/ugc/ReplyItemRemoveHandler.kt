/*
 * Hands the reply at the given adapter position to the listener's delete callback.
 */
package com.meta.box.ui.detail.ugc

import com.meta.box.data.model.game.ugc.UgcCommentReply

class ReplyItemRemoveHandler(val replyAdapter: UgcReplyAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val reply = replyAdapter.getItem(position) as UgcCommentReply
        replyAdapter.listener.onReplyDelete(reply)
    }
}
