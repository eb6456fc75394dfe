/*
 * Closing the result page records a "close" click with the success flag and source, then finishes
 * with a reason message.
 */
package com.meta.box.ui.fennovio

import android.view.View

class ResultCloseClickAction(
    private val fragment: AssistFennoVioPurchaseFragment,
    private val success: Boolean,
    private val source: String?
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.apply {
            trackPayResultClick(success, "close", source)
            finishWithMessage("关闭结果页面")
        }
    }
}
