/*
 * Entering from the result page records an "enter" click with the success flag and source, then
 * finishes with a reason message.
 */
package com.meta.box.ui.fennovio

import android.view.View

class ResultEnterClickAction(
    private val fragment: AssistFennoVioPurchaseFragment,
    private val success: Boolean,
    private val source: String?
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.apply {
            trackPayResultClick(success, "enter", source)
            finishWithMessage("确认结果页面")
        }
    }
}
