package com.meta.box.ui.editor.creatorcenter

import android.view.View
import app.editor.MainBottomNavigationItem
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.box.ui.editor.creatorcenter.home.CreatorCenterFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job H8 from the app's start: the creator center (as the Mine menu's item opens it) shows the backend's sums for the
 * account; an approved application turns it into a creator's center (the statistics entry shows, the apply entry goes).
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
          "apply": {"applyStatus": 4}}"""
    }

    private fun tap(view: View) {
        AppStart.nextTap()
        view.performClick()
        AppStart.settle()
    }

    @Test
    fun centerShowsSumsAndAnApprovedApplicationMakesACreator() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        val tabs = main.binding.tabLayout
        tap((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.id == MainBottomNavigationItem.MINE.itemId }.customView!!)
        val mine = AppStart.until { activity.shown<TelleVioFragment>() }
        TelleVioFragment.openCreatorCenter(mine)
        val center = AppStart.until { activity.shown<CreatorCenterFragment>() }
        AppStart.until { center.binding.tvUserName.text.toString().takeIf { it == "Tester" } }
        assertEquals(listOf("12", "3", "345"), listOf(center.binding.tvLikeCount, center.binding.tvCommentCount, center.binding.tvPvCount).map { it.text.toString() })
        assertEquals(View.VISIBLE, center.binding.vBecomeCreator.visibility)

        tap(center.binding.vBecomeCreator)
        AppStart.until { center.binding.groupStatistics.visibility.takeIf { it == View.VISIBLE } }
        assertEquals(View.GONE, center.binding.vBecomeCreator.visibility)
    }
}
