package com.meta.box.ui.fennovio

import android.view.View
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.setVisibleOrGone

class LeCoinShowPayClickAction(private val fragment: AssistFennoVioFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.apply {
            fenviVexBinding.root.setVisibleOrGone(true)
            payBinding.root.setVisibilityAnimatedPartial()
        }
    }
}
