/*
 * Forwards the reply at the given adapter position to the listener's report callback.
 */
package com.meta.box.ui.detail.ugc

import com.meta.box.data.model.game.ugc.UgcCommentReply

class ReplyItemSelectHandler(val replyAdapter: UgcReplyAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        replyAdapter.listener.onReplyReport(replyAdapter.getItem(position) as UgcCommentReply)
    }
}
