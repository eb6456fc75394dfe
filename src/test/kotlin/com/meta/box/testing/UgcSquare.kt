package com.meta.box.testing

import androidx.fragment.app.FragmentActivity
import com.meta.box.testing.AppStart.tap
import app.editor.MainBottomNavigationItem
import app.editor.tab.EditorSquareFragment
import com.meta.box.function.metaverse.MetaverseEngineState
import com.meta.box.testing.AppStart.shown
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import com.meta.box.ui.main.MainFragment

/** The way to the UGC square that the UGC jobs share, from the app's start. */
object UgcSquare {
    /** The app started again once [fetched] (the remote toggles a job needs) holds and the engine reports available, its editor tab tapped. */
    fun open(fetched: () -> Boolean): Pair<FragmentActivity, EditorSquareFragment> {
        val first = AppStart.launchAgreed()
        AppStart.until { first.shown<MainFragment>() }
        AppStart.until { fetched().takeIf { it } }
        AppStart.until { MetaverseEngineState.availability.value?.first?.takeIf { it } }
        val activity = AppStart.launch()
        val tabs = AppStart.until { activity.shown<MainFragment>() }.binding.tabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.id == MainBottomNavigationItem.MOBILE_EDITOR.itemId }.customView!!.tap()
        return activity to AppStart.until { activity.shown<EditorSquareFragment>() }
    }

    /** The square of [open], its first UGC game scrolled to and tapped: that game's detail page. */
    fun openFirstGame(fetched: () -> Boolean): Pair<FragmentActivity, UgcDetailFragmentV2> {
        val (activity, square) = open(fetched)
        AppStart.until { square.feedAdapter.data.takeIf { it.isNotEmpty() } }
        val first = square.feedAdapter.headerLayoutCount
        square.binding.ugcGameList.scrollToPosition(first)
        AppStart.settle()
        square.binding.ugcGameList.findViewHolderForAdapterPosition(first)!!.itemView.tap()
        return activity to AppStart.until { activity.shown<UgcDetailFragmentV2>() }
    }
}
