/*
 * Sets up the add-game screen for UGC games with source type 2, its own labels and larger card
 * corners. A tapped item is converted and passed straight to onGameSelected, with no card lookup,
 * and then a click event is logged with location, id and name. initListeners adds click and focus
 * handlers to the input view after the base listeners are set.
 */
package app.community.addgame

import app.adapter.BaseGameAdapter
import app.adapter.GameCardAdapterBase
import app.adapter.UgcCardAdapter
import app.adapter.UgcGameAdapter
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R
import com.meta.box.data.model.game.ugc.SearchUgcGameResult.UgcGame
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * UGC 游戏添加
 */
class AddUgcGameFragment : BaseAddGameItemFragment<UgcGame>() {

    /**
     * Serves as the paging view model that the base class sees through gameViewModelBase.
     */
    val gameViewModel by viewModel<UgcGameSearchSource>()

    val searchViewModel by viewModel<RecentUgcGameViewModel>()

    val searchAdapter by lazy { UgcGameAdapter() }

    val recentAdapter by lazy { UgcGameAdapter() }

    val cardAdapter: UgcCardAdapter by lazy { UgcCardAdapter() }

    override val sourceType: Int = 2

    override val titleRes: Int = R.string.craft_land

    override val searchSource: SearchHost
        get() = searchViewModel

    override val searchAdapterBase: BaseGameAdapter
        get() = searchAdapter

    override val emptyTextRes: Int = R.string.recent_no_visit_craft_land

    override val recentTitleRes: Int = R.string.recent_visit

    override val cardAdapterBase: GameCardAdapterBase
        get() = cardAdapter

    override val recentAdapterBase: BaseGameAdapter
        get() = recentAdapter

    override val cornerRadius: Float = 14f

    override val gameViewModelBase: SearchViewModel2
        get() = gameViewModel

    override fun onItemClick(index: Int, from: Int) {
        // 1 为搜索结果列表，其余为最近列表
        val adapter: UgcGameAdapter = if (from == 1) {
            searchAdapter
        } else {
            recentAdapter
        }
        val item = adapter.items[index]
        // The selection is delivered at once, so the later tracking call cannot delay it.
        onGameSelected(item.toUgcGameBean())
        EventTracker.trackWithPairs(
            EventCatalog.UGC_GAME_ADD_CLICK,
            "location" to from.toString(),
            "gameid" to item.id.toString(),
            "gamename" to (item.ugcGameName ?: "")
        )
    }

    override fun initListeners() {
        super.initListeners()
        // These run after super, so they replace any click or focus listener the base set on
        // inputView.
        binding.inputView.setOnClickListener(ClickHandler())
        binding.inputView.onFocusChangeListener = FocusHandler()
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
