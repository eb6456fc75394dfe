/*
 * Toggles the ValviRex option on the pay page: it flips the info's selected flag, reapplies it in
 * the presenter, pushes the pay params to the view and relaunches the pay-channel refresh in the
 * presenter scope.
 */
package com.meta.box.ui.fennovio

import android.view.View
import kotlinx.coroutines.launch

class SelectToggleClickListener(
    private val fragment: MainPayPage
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.presenter?.let { presenter ->
            presenter.valviRexInfo?.let { info ->
                info.setSel(!info.isSel())
            }
            presenter.applyValviRexInfo()
            presenter.viewCall.refreshPayParams(presenter.payParams)
            presenter.scope.launch {
                MainPayChannelRefreshCoroutine(presenter).run()
            }
        }
        // This runs even without a presenter, and then the select state is shown as false.
        fragment.updateValviRexSelect(fragment.presenter?.valviRexInfo?.isSel() ?: false)
    }
}
