/*
 * Configures the shared multi-game list screen for a game circle. It supplies the view model, page
 * name, title, a fixed ResIdBean and the category id, and the filter key comes from navigation
 * arguments. A header view shows how many games there are. setupViews sets the count to 0, and
 * onListLoaded replaces it with the size of the list it receives.
 */
package com.meta.box.ui.community.multigame.circle

import androidx.navigation.fragment.navArgs
import evretro.CircleMultiGameFragmentArgs
import evretro.CircleMultiGameViewModel
import com.meta.box.R
import com.meta.box.data.model.community.MultiGameListData
import app.viewbinding.GameCountBinding
import com.meta.box.function.analytics.resid.ResIdBean
import app.multigame.BaseMultiGameFragment
import app.multigame.MultiGameViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CircleMultiGameFragment : BaseMultiGameFragment() {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    private val args: CircleMultiGameFragmentArgs by navArgs()

    private val viewModel by viewModel<CircleMultiGameViewModel>()

    override fun getViewModel(): MultiGameViewModel = viewModel

    override fun getPageName(): String = "游戏圈-玩游戏列表"

    override fun getTitle(): String = titleText

    /**
     * Resolved on the first call to getTitle, so the fragment must have a context by then.
     */
    private val titleText: String by lazy {
        getString(R.string.circle_multi_title)
    }

    override fun getResIdBean(): ResIdBean = pageResIdBean

    /**
     * Built once, so every call returns the same instance with category 4802 and source 1.
     */
    private val pageResIdBean: ResIdBean by lazy {
        ResIdBean()
            .setCategoryID(4802)
            .setSource(1)
    }

    override fun getCategoryId(): Int = args.categoryId

    override fun getFilterKey(): String? = circleName

    /**
     * The filter key is the gameIds argument, read on first access.
     */
    private val circleName: String? by lazy {
        args.gameIds
    }

    /**
     * Inflated without a parent so it can be given to the adapter as a header view. setupViews is
     * the first place that touches it.
     */
    private val headerBinding: GameCountBinding by lazy {
        GameCountBinding.bind(
            layoutInflater.inflate(
                R.layout.header_circle_multi_game,
                null,
                false
            )
        )
    }

    override fun onGameItemUpdated(data: MultiGameListData) {

    }

    override fun onListLoaded(list: List<MultiGameListData>?) {
        // A null list shows a count of 0, as an empty list does.
        headerBinding.tvGameCount.text = getString(R.string.play_game_total, list?.size ?: 0)
    }

    override fun setupViews() {
        super.setupViews()
        adapter.run {
            addHeaderView(headerBinding.root)
        }
        // Shows 0 until onListLoaded supplies a real count.
        headerBinding.tvGameCount.text = getString(R.string.play_game_total, DEFAULT_VALUE)
    }
}
