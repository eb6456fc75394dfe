/*
 * Handles a reply click by scrolling the dialog to that reply, passing the given position plus
 * one.
 */
package com.meta.box.ui.detail.appraise.detail

import com.meta.box.data.model.appraise.AppraiseReply

internal class OnClickReplyFunction(private val dialog: AppraiseDetailDialog) :
    Function2<AppraiseReply, Int, Unit> {
    override fun invoke(reply: AppraiseReply, position: Int) {
        dialog.scrollToReply(reply, position + 1)
    }
}
