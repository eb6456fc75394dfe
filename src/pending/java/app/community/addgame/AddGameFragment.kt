/*
 * Sets up the shared add-game screen for regular games. MyGameViewModel supplies the recently
 * played list, and AddGameItemViewModel handles search paging and card lookup. A tapped row is
 * converted to a GameBean and sent to getCardInfo. onGameSelected is reached only through the
 * callback registered in initObservers, so a selection is lost if that observer is not in place.
 */
package app.community.addgame

import app.adapter.BaseGameAdapter
import app.adapter.GameCardAdapter
import app.adapter.GameCardAdapterBase
import app.adapter.GameSearchAdapter
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.mygame.MyGameViewModel
import com.meta.box.R
import com.meta.box.data.model.MyGameItem
import com.meta.box.data.model.search.SearchGameInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 圈子添加游戏
 */
class AddGameFragment : BaseAddGameItemFragment<SearchGameInfo>() {

    val gameViewModel by viewModel<AddGameItemViewModel>()

    val searchViewModel by viewModel<MyGameViewModel>()

    val searchAdapter by lazy { GameSearchAdapter() }

    val recentAdapter by lazy { GameSearchAdapter() }

    val cardAdapter: GameCardAdapter by lazy { GameCardAdapter() }

    override val sourceType: Int = 1

    override val titleRes: Int = R.string.game

    override val searchSource: SearchHost
        get() = searchViewModel

    override val searchAdapterBase: BaseGameAdapter
        get() = searchAdapter

    override val emptyTextRes: Int = R.string.article_search_empty

    override val recentTitleRes: Int = R.string.recently_played_game

    override val cardAdapterBase: GameCardAdapterBase
        get() = cardAdapter

    override val recentAdapterBase: BaseGameAdapter
        get() = recentAdapter

    override val cornerRadius = 8f

    override val gameViewModelBase: SearchViewModel2
        get() = gameViewModel

    /**
     * from == 1 picks the search list, and any other value picks the recent list, so index must be
     * valid for that adapter.
     */
    override fun onItemClick(index: Int, from: Int) {
        // 1 为搜索结果列表，其余为最近列表
        val adapter: GameSearchAdapter = if (from == 1) {
            searchAdapter
        } else {
            recentAdapter
        }
        val item = adapter.items[index]
        gameViewModel.getCardInfo(item.toGameBean())
        // The event is logged when the tap happens, before the card lookup finishes, and a null
        // name is sent as the text "null".
        EventTracker.trackWithPairs(
            EventCatalog.GAME_CIRCLE_ADD_GAME_CLICK,
            "gamecirclename" to args.prireNixName.toString()
        )
    }

    override fun initObservers() {
        super.initObservers()
        // Bound to the view lifecycle, so results arriving after the view is destroyed do not call
        // onGameSelected.
        gameViewModel.callback.observe(viewLifecycleOwner) {
            onGameSelected(it)
        }
    }

    override fun List<*>.convertList(): List<SearchGameInfo> {
        // Every element must be a MyGameItem, and any other type throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        return map { return@map (it as MyGameItem).toSearchGameInfo() }
    }
}
