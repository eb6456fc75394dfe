/*
 * Switches the fragment from the fenviVex panel to the pay panel by hiding the first with
 * gone(true) and revealing the pay root with setVisibilityAnimatedPartial.
 */
package com.meta.box.ui.fennovio

import android.view.View
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone

class LeCoinShowPayClickAction(private val fragment: AssistFennoVioFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.apply {
            fenviVexBinding.root.gone(true)
            payBinding.root.setVisibilityAnimatedPartial()
        }
    }
}
