package com.meta.box.ui.attentioncircle

import android.widget.TextView
import com.meta.box.testing.AppStart.tap
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.meta.box.R
import com.meta.box.data.model.AttentionItem
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * From the app's start (the Mine menu's circles entry navigates to attention_circle): with no circle followed the page
 * turns to 热门推荐; following the backend's circle there puts it under 我的关注 when that tab shows again.
 */
@RunWith(AppTestRunner::class)
class AttentionCircleTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    private fun AttentionCircleFragment.tab(position: Int): AttentionTabFragment =
        AppStart.until { childFragmentManager.fragments.filterIsInstance<AttentionTabFragment>().firstOrNull { it.tabInfo?.target == if (position == 0) "follow_tab" else "recommend_tab" } }

    private fun AttentionTabFragment.names(): List<String?> =
        (binding.rvGameList.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.map { (it as AttentionItem).name }

    @Test
    fun followedCircleShowsUnderMyCircles() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        main.findNavController().navigate(R.id.attention_circle)
        val page = AppStart.until { activity.shown<AttentionCircleFragment>() }

        AppStart.until { page.binding.viewPager.currentItem.takeIf { it == 1 } }
        val recommend = page.tab(1)
        assertEquals(listOf("Sky Runner circle"), AppStart.until { recommend.names().takeIf { it.isNotEmpty() } })
        val row = AppStart.until { recommend.binding.rvGameList.findViewHolderForAdapterPosition(0) }
        val button = row.itemView.findViewById<TextView>(R.id.tv_btn)
        assertEquals("关注", button.onScreen().text.toString())
        button.tap()
        assertEquals("已关注", button.onScreen().text.toString())
        // A second tap on the same button unfollows, a third follows again.
        AppStart.settle()
        button.tap()
        assertEquals("关注", button.onScreen().text.toString())
        AppStart.settle()
        button.tap()
        assertEquals("已关注", button.onScreen().text.toString())
        AppStart.settle()

        page.binding.viewPager.currentItem = 0
        AppStart.settle()
        val mine = page.tab(0)
        assertEquals(listOf("Sky Runner circle"), AppStart.until { mine.names().takeIf { it.isNotEmpty() } })
    }
}
