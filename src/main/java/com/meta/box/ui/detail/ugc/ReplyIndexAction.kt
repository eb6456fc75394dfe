/*
 * Maps an item index to its reply and passes both to the adapter listener's onReplyActionAt.
 */
package com.meta.box.ui.detail.ugc

import com.meta.box.data.model.game.ugc.UgcCommentReply

class ReplyIndexAction(
    private val owner: UgcCommentReplyAdapter,
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        val item = owner.getItem(index)
        val reply = item as UgcCommentReply
        owner.listener.onReplyActionAt(reply, index)
    }
}
