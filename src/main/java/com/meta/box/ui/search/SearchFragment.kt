/*
 * Configures the shared search screen for the normal search entry. It supplies the layout binding,
 * the child fragments for history, related and result content, and a hint taken from the
 * navigation arguments' gameInfo. When a submission has an empty query and a hint is present, it
 * opens the detail page of the game behind the hint and logs analytics events on the way.
 * Resetting reruns the view model's search with the pair held in hideBd, or with 1 and 0 when none
 * is set.
 */
package com.meta.box.ui.search

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.meta.box.R
import app.viewbinding.SearchBarBinding2 as FragmentSearchBinding
import com.meta.box.function.analytics.resid.ResIdBean
import app.navigation.GameDetailNavigator
import app.search.BaseSearchFragment
import app.search.SearchFragmentArgs
import app.search.SearchRelateFragment
import app.search.SearchResultFragment
import app.viewbinding.property.FragmentViewBindingProperty

class SearchFragment : BaseSearchFragment() {
    /**
     * The binding inflates fragment_search with no parent view; FragmentViewBindingProperty ties
     * it to this fragment.
     */
    override val binding: FragmentSearchBinding by FragmentViewBindingProperty(this) {
        FragmentSearchBinding.bind(layoutInflater.inflate(R.layout.fragment_search, null, false))
    }
    private val navArgs: SearchFragmentArgs by navArgs()
    /**
     * Always true, so isHistoryEnabled always returns true.
     */
    private val isSearchEnabled = true
    /**
     * The same tag names the history fragment's source and is returned as the initial query.
     */
    private val sourceTag = "normal"
    override fun getPageName(): String {
        return "搜索"
    }

    override fun isHistoryEnabled(): Boolean = isSearchEnabled

    override fun createHistoryFragment(): SearchHistoryFragment = SearchHistoryFragment.newInstance(sourceTag)

    override fun createResultFragment(): Fragment =
        SearchRelateFragment()

    override fun createRelateFragment(): Fragment = SearchResultFragment()

    /**
     * shadeTips serves as the hint and, in search, decides whether an empty submission opens the
     * hinted game.
     */
    override fun getSearchHint() = navArgs.gameInfo.shadeTips

    override fun getInitialQuery() = sourceTag

    override fun initView() {
        super.initView()
    }

    /**
     * The on flag only affects logging: when it is false, the start-click event is recorded first.
     * Example: an empty query with a non-empty hint logs the shade click with the game id and
     * opens that game's detail page. A non-empty query, or an empty hint, does nothing further
     * here.
     */
    override fun search(query: String, on: Boolean) {
        if (!on) {
            EventTracker.trackEvent(EventCatalog.SEARCH_START_CLICK)
        }
        if (TextUtils.isEmpty(query) && getSearchHint().isNotEmpty()) {
            val gameId = navArgs.gameInfo.gameId
            EventTracker.trackEvent(EventCatalog.SEARCH_SHADE_GAME_CLICK, "gameid" to gameId)
            val gameInfo = navArgs.gameInfo
            // The ResIdBean carries the game id as a string and category 3404 into the detail
            // navigation.
            val bean = ResIdBean()
                .setGameId(gameInfo.gameId.toString())
                .setCategoryID(3404)
            GameDetailNavigator.navigateToGameDetail(
                this,
                gameInfo.gameId,
                bean,
                "",
                "",
                "",
                gameInfo.shadeTips,
                isFromSearchAd = true
            )
        }
    }

    override fun onHistoryCleared() {
        EventTracker.trackEvent(EventCatalog.SEARCH_BACK_CLICK)
    }

    /**
     * The first and second values of the hideBd pair become the first two search arguments, with 1
     * and 0 used when the pair has no value yet; the third argument is true in both cases.
     */
    override fun onSearchReset() {
        val value = viewModel.hideBd.value
        if (value == null){
            viewModel.search(1,0, true)
        }else{
            viewModel.search(value.first, value.second, true)
        }
    }

    /**
     * Empty override, so this hook does nothing for this screen.
     */
    override fun loadFirstData() {
    }
    /**
     * The page-show event is sent after the base onCreate, once each time the fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventTracker.trackEvent(EventCatalog.SEARCH_PAGE_SHOW)
    }

}
