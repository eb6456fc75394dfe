package com.meta.box.ui.recommend

import android.widget.TextView
import app.home.HomeTabFragment
import app.kv.MetaKVStore
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import home.community.CommunityTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** Job D3 from the app's start: with the home community tab switched on, the HOME tab shows 推荐 (the recommended games) and 社区. */
@RunWith(AppTestRunner::class)
class HomeCommunityTabTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun homeShowsRecommendAndCommunityTabs() {
        // The toggle as the developer page sets it (PandoraToggle reads the developer value first).
        GlobalContext.get().get<MetaKVStore>().gameStore.mmkv.apply {
            putBoolean("pandora_toggle_developer_enable", true)
            putString("control_home_community_tab_visible", "true")
        }
        val activity = AppStart.launchAgreed()
        val home = AppStart.until { activity.shown<HomeTabFragment>() }
        val tabs = home.binding.tabLayout
        val titles = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tabTextView).text.toString() }
        assertEquals(listOf("推荐", "社区"), titles)

        val feed = AppStart.until { activity.shown<RecommendFragment>() }
        val names = AppStart.until { feed.homeAdapter.data.map { it.displayName }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Sky Runner", "Block Town", "Quiet Chess", "Star Harbor"), names)

        tabs.getTabAt(1)!!.select()
        AppStart.settle()
        val community = AppStart.until { activity.shown<CommunityTabFragment>() }
        assertTrue(community.isResumed)
    }
}
