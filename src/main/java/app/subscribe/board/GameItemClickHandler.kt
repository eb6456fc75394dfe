/*
 * Reports a tap on a game in the board to the tracker, with the view model's selected label; the
 * position is not used.
 */
package app.subscribe.board

import app.core.SubscribeTracker
import com.meta.box.data.model.choice.ChoiceGameInfo

class GameItemClickHandler(val owner: HomeSubscribeBoardFragment) : (ChoiceGameInfo, Int) -> Unit {

    override fun invoke(item: ChoiceGameInfo, position: Int) {
        SubscribeTracker.trackGameClick(
            8114,
            item.id,
            owner.viewModel.selectedLabel,
            4
        )
    }
}
