/*
 * Sets a reply's expanded state to a fixed value when invoked with a position, then tells the
 * adapter's listener.
 */
package com.meta.box.ui.detail.ugc

import com.meta.box.data.model.game.ugc.UgcCommentReply

class ExpandToggleAction(
    private val owner: UgcReplyAdapter,
    private val expand: Boolean,
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        val item = owner.getItem(position)
        val reply = item as UgcCommentReply
        reply.isExpand = expand
        owner.listener.onExpandChanged(reply)
    }
}
