package com.meta.box.ui.recommend

import android.widget.TextView
import app.home.HomeTabFragment
import com.meta.box.R
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import home.community.CommunityTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** From the app's start: with the home community tab switched on, the HOME tab shows 推荐 (the recommended games) and 社区. */
@RunWith(AppTestRunner::class)
class HomeCommunityTabTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("abtest" to """{"control_home_community_tab_visible": "true"}"""))
    }

    @Test
    fun homeShowsRecommendAndCommunityTabs() {
        // The first start fetches the toggle; the main screen built meanwhile keeps its plain home page.
        AppStart.launchAgreed()
        AppStart.until { PandoraToggle.homeCommunityTabVisible.takeIf { it } }
        // A later start builds the HOME tab with it.
        val activity = AppStart.launch()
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
