/*
 * Dismisses through the layout's action callback, the same call the reload action makes, and is
 * skipped if none is set.
 */
package app.detail.callbacks

import com.meta.box.ui.detail.subscribe.GameSubscribeDetailLayout

class SubscribeLayoutRetryAction(
    private val layout: GameSubscribeDetailLayout
) : Function0<Unit> {

    override fun invoke() {
        layout.actionCallback?.dismiss()
    }
}
