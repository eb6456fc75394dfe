package com.meta.box.ui.detail.sharev2

import android.content.ClipboardManager
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.tap
import android.content.Context
import app.navigation.GameDetailNavigator
import app.share.SharePlatformV2Adapter
import app.share.ShareCircleSearchResultFragment
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.meta.box.ui.view.richeditor.model.GameBean
import com.meta.box.ui.community.post.PublishPostFragment
import com.meta.box.ui.community.post.RuleFragment
import com.meta.box.R
import com.meta.box.data.model.game.share.SharePlatformType
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * From the app's start: with the share toggle on, the detail page's share icon opens the share sheet
 * (GameDetailNavigator.showGameDetailShare); its "copy link" entry asks the backend for the game's share and
 * puts the share's link on the clipboard, with the "copied" toast. With circles on, the sheet offers the backend's circles
 * for a game and a search of them ("more"); one of them leads, past the post rules, to a post in that circle with the game attached.
 */
@RunWith(AppTestRunner::class)
class GameDetailShareTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("abtest" to """{"control_open_game_detail_share": "true", "control_open_prire_nix": "true"}"""))
    }

    @Test
    fun copyLinkPutsTheGamesShareLinkOnTheClipboardAndACircleGetsAPost() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        AppStart.until { PandoraToggle.isOpenGameDetailShare.takeIf { it && PandoraToggle.isOpenPrireNix } }
        GameDetailNavigator.navigateToGameDetail(main, 1001L, ResIdBean(), "com.example.game.runner")
        val detail = AppStart.until { activity.shown<GameDetailFragment>() }
        AppStart.until { detail.binding.header.tvGameDetailName.text.toString().takeIf { it.isNotEmpty() } }

        detail.binding.ivShare.tap()
        val sheet = AppStart.until { activity.shown<GameDetailShareDialogV2>() }
        val list = sheet.binding.rvSharePlatformList
        val link = (list.adapter as SharePlatformV2Adapter).data.indexOfFirst { it.platform == SharePlatformType.Link }
        AppStart.until { list.findViewHolderForAdapterPosition(link) }.itemView.tap()

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val copied = AppStart.until { clipboard.primaryClip?.getItemAt(0)?.text?.toString() }
        assertTrue(copied, copied.contains("/share?shareId="))
        assertEquals(activity.getString(R.string.share_link_is_copied), ShadowToast.getTextOfLatestToast())

        // The circles row's "more" searches the circles: an empty keyword is refused with its toast, a circle's name lists it,
        // and a tap on it leads to the post rules, for a post in that circle with the game attached.
        fun circles(): RecyclerView {
            if (activity.shown<GameDetailShareDialogV2>() == null) detail.binding.ivShare.tap()
            return AppStart.until { activity.shown<GameDetailShareDialogV2>() }.binding.rvSharePrireNixList
        }
        var row = circles()
        val more = AppStart.until { (row.adapter as SharePlatformV2Adapter).data.indexOfFirst { it.titleRes == R.string.game_detail_share_more }.takeIf { it > 0 } }
        AppStart.until { row.findViewHolderForAdapterPosition(more) }.itemView.tap()
        val search = AppStart.until { activity.shown<GameDetailShareCircleSearchDialog>() }
        // The dialog takes one search a second (CircleSearchListener), from its opening on.
        AppStart.nextTap(); AppStart.nextTap()
        search.binding.searchView.editQueryView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(activity.getString(R.string.game_detail_game_cycle_search_must_input_keyword), ShadowToast.getTextOfLatestToast())
        // A keyword no circle's name holds: the result page says so. Circles found show with no loading band above them.
        search.binding.searchView.editQueryView.setText("zzz")
        AppStart.nextTap()
        search.binding.searchView.binding.tvSearch.tap()
        val result = AppStart.until { search.childFragmentManager.findFragmentByTag("result") as ShareCircleSearchResultFragment? }
        assertEquals("没有找到与“zzz”相关的圈子,\n换一个试试", AppStart.until { result.binding.loading.bind.tvDes.takeIf { it.isShown } }.onScreen().text.toString())
        search.binding.searchView.editQueryView.setText("sky")
        AppStart.nextTap()
        search.binding.searchView.binding.tvSearch.tap()
        val found = result.binding.resultListView
        AppStart.until { found.findViewHolderForAdapterPosition(0) }.itemView.onScreen()
        assertFalse(result.binding.loading.isShown)
        AppStart.until { found.findViewHolderForAdapterPosition(0) }.itemView.tap()
        val rules = AppStart.until { activity.shown<RuleFragment>() }.requireArguments()
        assertEquals("c1", rules.getString("prireNixId"))
        assertEquals("1001", (rules.get("gameBean") as GameBean).gameId)
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.until { detail.takeIf { activity.shown<RuleFragment>() == null && it.isResumed } }

        // A circle of the row itself leads there too (the rules now read).
        row = circles()
        AppStart.until { (row.adapter as SharePlatformV2Adapter).data.firstOrNull()?.circleInfo?.takeIf { it.name == "Sky Runner circle" } }
        AppStart.until { row.findViewHolderForAdapterPosition(0) }.itemView.tap()
        val post = AppStart.until { activity.shown<PublishPostFragment>() }.requireArguments()
        assertEquals("c1", post.getString("prireNixId"))
        assertEquals("1001", (post.get("gameBean") as GameBean).gameId)
    }
}
