package app.rank

import app.choice.tab.TalvoLorTabFragment
import com.meta.box.testing.AppStart.tap
import android.widget.TextView
import app.editor.MainBottomNavigationItem
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import com.meta.box.ui.view.RatingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** From the app's start: the editors' choice tab's 排行 page shows the backend's rank tabs and the rank's games, best rated first. */
@RunWith(AppTestRunner::class)
class RankingsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun rankTabListsRankedGames() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        val tabs = main.binding.tabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.id == MainBottomNavigationItem.EDITORS_CHOICE.itemId }.customView!!.tap()
        val choice = AppStart.until { activity.shown<TalvoLorTabFragment>() }
        val choiceTabs = choice.binding.tabLayout
        val rank = (0 until choiceTabs.tabCount).map { choiceTabs.getTabAt(it)!! }
            .first { it.customView!!.findViewById<TextView>(R.id.tabTextView).text == "排行" }
        // The tab shows its title.
        rank.customView!!.findViewById<TextView>(R.id.tabTextView).onScreen()
        rank.select()
        AppStart.settle()
        val top = AppStart.until { activity.shown<TopTabFragment>() }
        assertEquals(listOf("Top rated"), AppStart.until { top.adapter.rankInfos.map { it.rankName }.takeIf { it.isNotEmpty() } })
        val list = AppStart.until { activity.shown<RankListFragment>() }
        val names = AppStart.until { list.adapter.data.map { it.displayName }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Sky Runner", "Block Town", "Quiet Chess", "Star Harbor"), names)
        // The first row shows Sky Runner's score 4.5, and its stars fill half of it.
        val first = AppStart.until { list.binding.listView.findViewHolderForAdapterPosition(0) }.itemView
        assertEquals("4.5", first.findViewById<TextView>(R.id.tv_score).onScreen().text.toString())
        assertEquals(2.25f, first.findViewById<RatingView>(R.id.ratingBar).onScreen().rating, 0.001f)
        // The loading view is gone once the games came.
        AppStart.settle()
        assertFalse(list.binding.loading.isShown)
    }
}
