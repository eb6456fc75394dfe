/*
 * Turns a long click on a row of the owner's threadAdapter into a reply menu request, passing the
 * reply at that position and the position itself to replyListener.
 */
package com.meta.box.ui.detail.ugc

import android.view.View
import com.meta.box.data.model.game.ugc.UgcCommentReply

class ReplyItemLongClickHandler(val commentFragment: UgcReplyListOwner) :
    (com.chad.library.adapter.base.BaseQuickAdapter<*, *>, View, Int) -> Unit {
    override fun invoke(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
        commentFragment.replyListener.onReplyMenu(
            commentFragment.threadAdapter.getItem(position) as UgcCommentReply,
            position
        )
    }
}
