/*
 * Forwards a clicked welfare item and its position to the adapter's action callback, and does
 * nothing when no callback is set.
 */
package app.detail.callbacks

import subscribedetail.GameSubscribeDetailAdapter

import com.meta.box.data.model.welfare.WelfareInfo

class WelfareInfoClickLambda(
    private val presenter: GameSubscribeDetailAdapter,
) : (WelfareInfo, Int) -> Unit {
    override fun invoke(welfareInfo: WelfareInfo, position: Int) {
        presenter.actionCallback?.showWelfareItem(welfareInfo, position)
    }
}
