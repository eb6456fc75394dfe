/*
 * Position callback that sets that row's isExpand to the fixed value given at construction, then
 * reports the item to the adapter's listener.
 */
package com.meta.box.ui.detail.ugc

import com.meta.box.data.model.game.ugc.UgcCommentReply

class ReplyExpandListener(
    private val adapter: UgcCommentReplyAdapter,
    private val expand: Boolean
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        val cmt: UgcCommentReply = adapter.getItem(position)
        cmt.isExpand = expand
        adapter.listener.onExpandChanged(cmt)
    }
}
