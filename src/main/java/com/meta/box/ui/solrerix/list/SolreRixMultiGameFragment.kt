/*
 * Configures the shared multi-game list screen for one category. Navigation arguments supply the
 * category id and the filter key, which is the gameIds argument. This fragment supplies its own
 * view model, title and resource id bean to the base class. It records a tab-show event on
 * creation, and a click event with the game id each time the base class calls onGameItemUpdated.
 */
package com.meta.box.ui.solrerix.list

import android.os.Bundle

import androidx.navigation.fragment.navArgs

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.multigame.BaseMultiGameFragment
import app.multigame.MultiGameViewModel

import com.meta.box.R
import com.meta.box.data.model.community.MultiGameListData
import com.meta.box.function.analytics.resid.ResIdBean

import org.koin.androidx.viewmodel.ext.android.viewModel

import solrerix.SolreRixMultiGameFragmentArgs
import solrerix.SolreRixMultiGameViewModel

class SolreRixMultiGameFragment : BaseMultiGameFragment() {
    private val args by navArgs<SolreRixMultiGameFragmentArgs>()

    private val gamesViewModel by viewModel<SolreRixMultiGameViewModel>()
    /**
     * Lazy, so the string is read on first use rather than at construction, when no context is
     * attached yet.
     */
    private val titleText by lazy {
        getString(R.string.ts_multi_title)
    }
    private val listName by lazy {
        args.gameIds
    }
    /**
     * Built once, so every getResIdBean call returns the same instance carrying the category id.
     */
    private val pageResIdBean: ResIdBean by lazy {
        ResIdBean().setCategoryID(args.categoryId).setSource(1)
    }

    override fun getPageName(): String = "TS游戏专区"

    override fun getViewModel(): MultiGameViewModel = gamesViewModel

    override fun getResIdBean(): ResIdBean = pageResIdBean

    override fun onListLoaded(list: List<MultiGameListData>?) {
    }

    override fun getCategoryId(): Int {
        return args.categoryId
    }

    override fun getTitle(): String {
        return titleText
    }

    override fun getFilterKey(): String? {
        return listName
    }

    override fun onGameItemUpdated(data: MultiGameListData) {
        EventTracker.trackEvent(EventCatalog.MultiPlay_Game_Item_Click, Pair("gameid", data.id))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventTracker.trackEvent(EventCatalog.MultiPlay_Tab_Show)
    }
}
