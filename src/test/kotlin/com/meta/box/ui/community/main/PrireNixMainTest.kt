package com.meta.box.ui.community.main

import android.view.View
import app.circle.feed.CircleBlockFragment
import app.home.HomeTabFragment
import app.kv.MetaKVStore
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

/**
 * Job G3 from the app's start: a hot circle on the home tab's 社区 page opens its circle page, which shows the circle's name and
 * its boards as tabs (最新 first); 最新 lists the circle's posts, and a board lists only its own (none on the second board).
 */
@RunWith(AppTestRunner::class)
class PrireNixMainTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun hotCircleOpensItsPageWithBoards() {
        GlobalContext.get().get<MetaKVStore>().gameStore.mmkv.apply {
            putBoolean("pandora_toggle_developer_enable", true)
            putString("control_home_community_tab_visible", "true")
        }
        val activity = AppStart.launchAgreed()
        val home = AppStart.until { activity.shown<HomeTabFragment>() }
        home.binding.tabLayout.getTabAt(1)!!.select()
        val community = AppStart.until { activity.shown<CommunityTabFragment>() }
        val circles = AppStart.until { community.loadMoreHelper?.takeIf { it.data.isNotEmpty() } }
        AppStart.nextTap()
        // The hot circle's tap, through the listener the page gave its list.
        circles.getOnItemClickListener()!!.onItemClick(circles, community.requireView(), 0)
        AppStart.settle()

        val circle = AppStart.until { activity.shown<PrireNixMainFragment>() }
        AppStart.until { circle.binding.tvTitleName.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Sky Runner circle", circle.binding.tvTitleName.text.toString())
        val tabs = AppStart.until { circle.viewModel.blockTabs.value?.map { it.title }?.takeIf { it.size == 3 } }
        assertEquals(listOf("最新", "Guides", "Art"), tabs)
        assertEquals(View.VISIBLE, circle.binding.circleTabLayout.visibility)

        fun feed(position: Int): List<String?> {
            circle.binding.vpPrireNix.setCurrentItem(position, false)
            AppStart.settle()
            val page = AppStart.until { circle.getTabFragment(position)?.takeIf { it.isResumed } }
            AppStart.until { page.viewModel.articleList.value }
            return page.adapter.data.map { it.title }
        }
        assertEquals(listOf("Reaching level 20"), feed(0))
        assertEquals(listOf("Reaching level 20"), feed(1))
        assertTrue(feed(2).isEmpty())
    }
}
