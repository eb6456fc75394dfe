package com.meta.box.ui.editor.creatorcenter

import android.view.View
import com.meta.box.testing.AppStart.tap
import android.widget.TextView
import androidx.core.view.children
import com.meta.box.R
import app.editor.MainBottomNavigationItem
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.box.ui.editor.creatorcenter.home.CreatorCenterFragment
import com.meta.box.ui.editor.creatorcenter.stat.CreationStatisticsFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * From the app's start: the creator center (as the Mine menu's item opens it) shows the backend's sums for the
 * account; an approved application turns it into a creator's center (the statistics entry shows, the apply entry goes),
 * whose statistics page lists the account's works as rows with their counts.
 */
@RunWith(AppTestRunner::class)
class CreatorCenterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("creatorCenter" to CREATOR))

        const val CREATOR = """{"center": {"userName": "Tester", "releaseCount": 2, "creatorStatus": 0,
            "sumData": {"likeCount": 12, "commentCount": 3, "pvCount": 345, "shareCount": 4, "gameDuration": 7200}},
          "content": {"eventSquare": [], "selectedContent": [{"uniqueCode": "7", "name": "How to build", "jumpType": 1}]},
          "works": [{"id": 501, "ugcGameName": "Block Castle", "orderId": "o1", "loveQuantity": 9}],
          "apply": {"applyStatus": 4}}"""
    }

    @Test
    fun centerShowsSumsAndAnApprovedApplicationMakesACreator() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        val tabs = main.binding.tabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.id == MainBottomNavigationItem.MINE.itemId }.customView!!.tap()
        val mine = AppStart.until { activity.shown<TelleVioFragment>() }
        TelleVioFragment.openCreatorCenter(mine)
        val center = AppStart.until { activity.shown<CreatorCenterFragment>() }
        AppStart.until { center.binding.tvUserName.text.toString().takeIf { it == "Tester" } }
        assertEquals(listOf("12", "3", "345"), listOf(center.binding.tvLikeCount, center.binding.tvCommentCount, center.binding.tvPvCount).map { it.text.toString() })
        assertEquals(View.VISIBLE, center.binding.vBecomeCreator.visibility)

        center.binding.vBecomeCreator.tap()
        AppStart.until { center.binding.groupStatistics.visibility.takeIf { it == View.VISIBLE } }
        assertEquals(View.GONE, center.binding.vBecomeCreator.visibility)

        center.binding.vCreationStatics.tap()
        val stats = AppStart.until { activity.shown<CreationStatisticsFragment>() }
        val row = AppStart.until { stats.binding.recyclerView.children.firstOrNull { it.findViewById<TextView>(R.id.tv_title) != null } }
        assertEquals(listOf("Block Castle", "9"), listOf(R.id.tv_title, R.id.tv_like_count).map { row.findViewById<TextView>(it).onScreen().text.toString() })
    }
}
