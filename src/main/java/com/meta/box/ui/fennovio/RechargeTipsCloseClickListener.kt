/*
 * Close-button handler that finishes the purchase fragment through finishWithMessage with a close
 * tag.
 */
package com.meta.box.ui.fennovio

import android.view.View

class RechargeTipsCloseClickListener(
    private val fragment: AssistFennoVioPurchaseFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.finishWithMessage("RechargeTips关闭")
    }
}
