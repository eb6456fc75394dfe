/*
 * Adapts a two-argument click callback, such as the banner's itemClickListener, into a subscribe
 * click on the view model's subscribeListener, ignoring the position.
 */
package app.choice

import com.meta.box.data.model.choice.ChoiceGameInfo

class ItemSubscribeCallback(
    private val vm:ConversationListViewModel
): Function2<ChoiceGameInfo, Int, Unit>{

    override fun invoke(item: ChoiceGameInfo, itemPosition: Int) {
        vm.subscribeListener?.onSubscribeClick(item)
    }
}
