/*
 * Cancel action for the recharge tips that immediately finishes the fragment's activity with the
 * "RechargeTips取消" label.
 */
package com.meta.box.ui.gamepay

import com.meta.box.ui.fennovio.AssistFennoVioFragment

internal class RechargeTipsCancelAction(
    private val fragment: AssistFennoVioFragment
) : () -> Unit {

    override fun invoke() {
        fragment.finishActivityNow("RechargeTips取消")
    }
}
