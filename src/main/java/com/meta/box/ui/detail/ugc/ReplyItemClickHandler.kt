/*
 * An item-click callback for a quick adapter that ignores the adapter argument. It looks up the
 * reply at the index in the fragment's commentAdapter and forwards it.
 */
package com.meta.box.ui.detail.ugc

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.data.model.game.ugc.UgcCommentReply

class ReplyItemClickHandler(
    private val owner: UgcDetailFragmentV2
) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {

    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, index: Int) {
        val reply = owner.commentAdapter.getItem(index) as UgcCommentReply
        owner.commentActionListener.onReplyActionAt(reply, index)
    }
}
