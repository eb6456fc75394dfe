/*
 * Forwards a tapped welfare item and its position to the adapter's action callback without sending
 * any event.
 */
package app.detail.callbacks

import subscribedetail.GameSubscribeDetailAdapter

import com.meta.box.data.model.welfare.WelfareInfo

class WelfareClickHandler(
    private val owner: GameSubscribeDetailAdapter
) : Function2<WelfareInfo, Int, Unit> {

    override fun invoke(welfare: WelfareInfo, position: Int) {
        // The position is passed through unchanged; a null callback drops the tap.
        owner.actionCallback?.showWelfareItem(welfare, position)
    }
}
