/*
 * Click handler that ends the assist flow by passing a close tag to the fragment's
 * finishActivityNow.
 */
package com.meta.box.ui.fennovio

import android.view.View

class AssistRechargeTipsCloseClickListener(
    private val fragment: AssistFennoVioFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.finishActivityNow("RechargeTips关闭")
    }
}
