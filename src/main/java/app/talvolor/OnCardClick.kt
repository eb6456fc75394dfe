/*
 * Opens a game from the card list. It takes the game at the clicked position from posterAdapter
 * and builds a ChoiceCardInfo from the view model's card fields. Both are passed on, with a
 * suffixed card name, the constant 1 and the position.
 */
package app.talvolor

import android.view.View
import app.choice.tab.ChoiceGameNavigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.data.model.choice.ChoiceCardInfo
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.ui.talvolor.more.TalvoLorMoreFragment

class OnCardClick(private val fragment: TalvoLorMoreFragment) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {

    override fun invoke(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Reads the game from posterAdapter rather than the adapter passed in.
        val game = fragment.posterAdapter.data[position] as ChoiceGameInfo
        val cardName = "${fragment.viewModel.cardName}_更多页面"
        // A card id that is not a plain integer, such as "12a", becomes 0.
        val cardInfo = ChoiceCardInfo().fillData(
            fragment.viewModel.cardId.toIntOrNull() ?: 0,
            fragment.viewModel.cardName,
            fragment.viewModel.cardType,
            fragment.viewModel.firstPage
        )
        // The name passed here is cardName plus a fixed suffix, while cardInfo keeps the plain
        // name.
        ChoiceGameNavigator.onChoiceGameClick(
            fragment,
            cardInfo,
            game,
            cardName,
            1,
            position,
        )
    }
}
