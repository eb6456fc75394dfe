package app.home.config

import android.graphics.Rect
import android.widget.TextView
import app.home.game.HomeTabGameFragment
import com.meta.box.R
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import com.meta.box.ui.search.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** From the app's start: with the home tab config switched on, the HOME tab shows the backend's homepage tabs, its hot tab lists hot games and a card's tab the card's games. */
@RunWith(AppTestRunner::class)
class HomeConfigTabsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("abtest" to """{"control_open_home_tab_config": "true"}"""))
    }

    @Test
    fun configuredTabsShowAndHotTabListsGames() {
        // The first start fetches the toggle and the tab config; the main screen built meanwhile keeps its plain home page.
        AppStart.launchAgreed()
        AppStart.until { PandoraToggle.isOpenHomeTabConfig.takeIf { it } }
        // A later start builds the HOME tab with them.
        val activity = AppStart.launch()
        val home = AppStart.until { activity.shown<HomeConfigTabFragment>() }
        val tabs = home.binding.tabLayout
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tabTextView).text.toString() }
        assertEquals(listOf("推荐", "Recommend", "Hot", "New this week"), titles)

        tabs.getTabAt(2)!!.view.tap()
        val hot = AppStart.until { AppStart.fragments(activity).filterIsInstance<HomeTabGameFragment>().firstOrNull { it.isHotTab() && it.isAdded } }
        val names = AppStart.until { hot.adapter.data.map { it.displayName }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Sky Runner", "Block Town", "Quiet Chess", "Star Harbor"), names)
        // The list fills the tab under its labels: each card shows whole on the phone's screen, its name included.
        assertEquals(names, names.indices.map { i ->
            AppStart.until { hot.binding.rv.findViewHolderForAdapterPosition(i) }.itemView.onScreen().findViewById<TextView>(R.id.tv_game_name).onScreen().text.toString() })
        // The list reaches down to the bottom tabs.
        val bottomTabs = Rect().also { activity.shown<MainFragment>()!!.binding.tabLayout.getGlobalVisibleRect(it) }
        assertEquals(bottomTabs.top, Rect().also { hot.binding.rv.getGlobalVisibleRect(it) }.bottom)
        // The header lies over the tab's page: the list's first card starts right under the tab labels.
        val labels = Rect().also { tabs.onScreen().getGlobalVisibleRect(it) }
        val first = Rect().also { hot.binding.rv.findViewHolderForAdapterPosition(0)!!.itemView.onScreen().getGlobalVisibleRect(it) }
        assertTrue("first card at ${first.top}, tab labels end at ${labels.bottom}", first.top - labels.bottom in 0..8)

        // A card's tab, scrolled to its end, lists each of the card's games once.
        tabs.getTabAt(3)!!.select()
        AppStart.settle()
        val card = AppStart.until { AppStart.fragments(activity).filterIsInstance<HomeTabGameFragment>().firstOrNull { !it.isHotTab() && it.isAdded } }
        AppStart.until { card.adapter.data.takeIf { it.isNotEmpty() } }
        card.binding.rv.scrollToPosition(card.adapter.itemCount - 1)
        AppStart.settle()
        assertEquals(listOf("Sky Runner", "Block Town"), card.adapter.data.indices.map { i ->
            AppStart.until { card.binding.rv.findViewHolderForAdapterPosition(i) }.itemView.onScreen().findViewById<TextView>(R.id.tv_game_name).onScreen().text.toString() })

        // The search box over the tabs opens the search page.
        home.binding.tvSearch.tap()
        AppStart.until { activity.shown<SearchFragment>() }
    }
}
