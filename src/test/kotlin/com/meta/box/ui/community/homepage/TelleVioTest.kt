package com.meta.box.ui.community.homepage

import android.widget.TextView
import com.meta.box.testing.AppStart.tap
import app.editor.MainBottomNavigationItem
import app.navigation.CommunityNav
import com.meta.box.R
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.community.main.PrireNixMainFragment
import com.meta.box.ui.main.MainFragment
import mirevo.RecentGamesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * From the app's start: the 我的 tab shows the signed-in user's homepage (one follower), whose recent games give a game
 * with a circle the button that opens that circle; another user's homepage (opened
 * as an article's author opens it, with the circle toggle on) takes a follow and a like, which the backend keeps, so the page
 * opened again shows them.
 */
@RunWith(AppTestRunner::class)
class TelleVioTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("abtest" to """{"control_open_prire_nix": "true"}""",
            "playedGames" to """[{"gameId": 1001, "duration": 600, "lastPlayTime": 1690000000000}]"""))
    }

    @Test
    fun homepageShowsUserAndTakesFollowAndLike() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        AppStart.until { PandoraToggle.isOpenPrireNix.takeIf { it } }
        val tabs = main.binding.tabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.id == MainBottomNavigationItem.MINE.itemId }.customView!!.tap()
        val mine = AppStart.until { activity.shown<TelleVioFragment>() }
        AppStart.until { mine.viewModel.homepageInfoData.value }
        assertEquals("Tester", mine.binding.header.tvNickname.onScreen().text.toString())
        assertEquals("1", mine.binding.header.tvFansCount.onScreen().text.toString())
        // No honour label: its row stays hidden.
        assertFalse(mine.binding.header.cmhFlHonor.isShown)
        // Its recent games: a game with a circle has the button to that circle, which opens it.
        val recent = AppStart.until { AppStart.fragments(activity).filterIsInstance<RecentGamesFragment>().firstOrNull { it.isResumed } }
        // The list's first row follows its loading header.
        val row = AppStart.until { recent.binding.rvCircleBlock.findViewHolderForAdapterPosition(1)?.itemView }
        assertEquals("Sky Runner", row.findViewById<TextView>(R.id.tv_home_page_recent_game_name).onScreen().text.toString())
        row.findViewById<TextView>(R.id.tv_go_game_circle).tap()
        val circle = AppStart.until { activity.shown<PrireNixMainFragment>()?.takeIf { it.viewModel.mainResult.value != null } }
        AppStart.until { circle.binding.tvTitleName.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Sky Runner circle", circle.binding.tvTitleName.onScreen().text.toString())

        fun openAlice(): TelleVioFragment {
            CommunityNav.openTelleVio(main, "article_detail", "u200")
            AppStart.settle()
            return AppStart.until { AppStart.fragments(activity).filterIsInstance<TelleVioFragment>().firstOrNull { it.isResumed && it.args.uuidOther == "u200" && it.viewModel.homepageInfoData.value != null } }
        }
        val alice = openAlice()
        assertEquals("Alice", alice.binding.header.tvNickname.onScreen().text.toString())
        val follow = alice.binding.root.findViewById<TextView>(R.id.tv_follow)
        assertEquals("关注", follow.onScreen().text.toString())
        assertEquals("0", alice.binding.header.tvFansCount.text.toString())
        follow.tap()
        assertEquals("已关注", AppStart.until { follow.text.toString().takeIf { it == "已关注" } })
        alice.binding.rlHeart.tap()
        assertEquals("1", AppStart.until { alice.binding.tvSpaceLikeNum.onScreen().text.toString().takeIf { it == "1" } })

        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle()
        val again = openAlice()
        assertEquals("已关注", again.binding.root.findViewById<TextView>(R.id.tv_follow).text.toString())
        assertEquals("1", again.binding.header.tvFansCount.onScreen().text.toString())
        assertEquals("1", again.binding.tvLikeCount.onScreen().text.toString())
    }
}
