/*
 * Asks the adapter's listener to open the menu for the reply at the clicked position, and passes
 * that position along.
 */
package com.meta.box.ui.detail.ugc

import com.meta.box.data.model.game.ugc.UgcCommentReply

class ReplyItemPositionHandler(val replyAdapter: UgcReplyAdapter) : (Int) -> Unit {
    override fun invoke(position: Int) {
        replyAdapter.listener.onReplyMenu(replyAdapter.getItem(position) as UgcCommentReply, position)
    }
}
