/*
 * Click handler for recommended game items. The position is looked up in the adapter given to the
 * constructor, not in the clicked adapter p1. A found item becomes the view model's selected game
 * and logs the click event with its id.
 */
package ui.recommend

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.home.adapter.SolreRixAdapter
import com.chad.library.adapter.base.BaseQuickAdapter

class RecommendItemClickHandler(
    private val adapter: SolreRixAdapter,
    private val viewModel: ConversationListViewModel
) : Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {

    override fun invoke(
        p1: BaseQuickAdapter<*, *>,
        p2: View,
        p3: Int
    ) {
        adapter.getItemOrNull(p3)?.let {
            viewModel.gameSelection.select(it)
            EventTracker.trackWithPairs(EventCatalog.MULTI_GAME_ITEM_CLICK,
                Pair("gameid", it.id)
            )
        } ?: run {
            viewModel.gameSelection.select(null)
        }
    }
}
