package app.home.config

import android.widget.TextView
import app.home.game.HomeTabGameFragment
import app.kv.MetaKVStore
import com.meta.box.data.interactor.HomeTabInteractor
import com.meta.box.data.interactor.getConfigTabInfo
import kotlinx.coroutines.launch
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** Job D2 from the app's start: with the home tab config switched on, the HOME tab shows the backend's homepage tabs, and its hot tab lists hot games. */
@RunWith(AppTestRunner::class)
class HomeConfigTabsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun configuredTabsShowAndHotTabListsGames() {
        // The toggle as the developer page sets it (PandoraToggle reads the developer value first).
        GlobalContext.get().get<MetaKVStore>().gameStore.mmkv.apply {
            putBoolean("pandora_toggle_developer_enable", true)
            putString("control_open_home_tab_config", "true")
        }
        // The tab config as an earlier start leaves it: fetched before the main screen builds its HOME page.
        val tabConfig = GlobalContext.get().get<HomeTabInteractor>()
        tabConfig.scope.launch { tabConfig.getConfigTabInfo() }
        AppStart.until { tabConfig.tabInfoCache.value }
        val activity = AppStart.launchAgreed()
        val home = AppStart.until { activity.shown<HomeConfigTabFragment>() }
        val tabs = home.binding.tabLayout
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tabTextView).text.toString() }
        assertEquals(listOf("推荐", "Recommend", "Hot"), titles)

        tabs.getTabAt(2)!!.select()
        AppStart.settle()
        val hot = AppStart.until { AppStart.fragments(activity).filterIsInstance<HomeTabGameFragment>().firstOrNull { it.isHotTab() && it.isAdded } }
        // The list's rows: the placeholder layouts leave the pager no height, so rows are read from the list's adapter.
        val names = AppStart.until { hot.adapter.data.map { it.displayName }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Sky Runner", "Block Town", "Quiet Chess", "Star Harbor"), names)
    }
}
