package com.meta.box.ui.community.main

import android.view.View
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.Community
import com.meta.box.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * From the app's start: a hot circle on the home tab's 社区 page opens its circle page, which shows the circle's name and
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
        val (activity, circle) = Community.openCircle()
        AppStart.until { circle.binding.tvTitleName.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Sky Runner circle", circle.binding.tvTitleName.onScreen().text.toString())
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
