/*
 * Records a reply's expand state on the adapter item at the given position and on the view model's
 * reply with the same ID.
 */
package com.meta.box.ui.detail.appraise.detail

import com.meta.box.data.model.appraise.AppraiseReply

internal class OnUpdateReplyExpandStateFunction(private val dialog: AppraiseDetailDialog) :
    Function3<AppraiseReply, Boolean, Int, Unit> {
    override fun invoke(reply: AppraiseReply, isExpand: Boolean, position: Int) {
        // An index out of range or an item that is not a reply is ignored, and the view model
        // update still runs.
        runCatching {
            (dialog.adapter.data[position] as AppraiseReply).localIsExpand = isExpand
        }
        dialog.viewModel.replyListLiveData.value?.second
            ?.firstOrNull { it.replyId == reply.replyId }
            ?.localIsExpand = isExpand
    }
}
