/*
 * Looks up the reply at an index and forwards it to the adapter listener's onCommentLongClick.
 */
package com.meta.box.ui.detail.ugc

import com.meta.box.data.model.game.ugc.UgcCommentReply

class ReplyRemoveAction(
    private val owner: UgcCommentReplyAdapter,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        val item = owner.getItem(index)
        val reply = item as UgcCommentReply
        owner.listener.onCommentLongClick(reply)
    }
}
