package com.meta.box.ui.detail.ugc

import android.app.ActivityManager
import android.content.pm.ConfigurationInfo
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import com.meta.box.testing.AppStart.tap
import app.ugc.detail.MenuOpAdapter
import app.editor.tab.EditorSquareFragment
import com.meta.box.R
import com.meta.box.data.model.game.ugc.MenuOp
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.UgcSquare
import com.meta.box.testing.AppStart.click
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import androidx.test.platform.app.InstrumentationRegistry
import com.meta.verse.lib.MetaVerseCore
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowViewRootImpl
import org.robolectric.shadows.ShadowToast

/**
 * From the app's start: on a UGC game's detail page (comments sorted by the order the sort control shows) a user with a verified real name,
 * back from playing the game (进入地图), is offered its comment popup; the user writes a comment (a blank one is
 * refused with a toast), the comment shows in the list, keeps its like when the page opens again, takes replies (a blank one
 * can't be sent), opens its replies from 展开3条回复 (titled with their count) and takes one there, where a reply's like is kept, and its menu deletes it;
 * then 最新评论 and 最热评论, one after the other, put newer and liked comments first, leaving no loading spinner on screen.
 */
@RunWith(AppTestRunner::class)
class UgcCommentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_bottom_tab_toggle": "1,9,3", "control_fetch_ugc_list": "true", "control_open_ugc_detail": "true",
                "control_open_ugc_detail_v2": "true", "control_ugc_comment_popup_show": "true", "control_ugc_comment_popup_time": "0"}""",
            "ugcGames" to """[{"id": 5001, "ugcGameName": "Sky Castle", "userName": "Ann", "loveQuantity": 12, "gameCode": "7001", "packageName": "ugc.sky"}]""",
            "profile" to """{"bindIdCard": true}"""))
    }

    @Test
    fun commentTakesAReplyAndIsDeleted() {
        var (activity, detail) = UgcSquare.openFirstGame { PandoraToggle.isOpenUgcDetailV2 }
        AppStart.until { detail.viewModel.detailLiveData.value }
        AppStart.until { detail.viewModel.accountInteractor.isRealNameVerified().takeIf { it } }
        // The comment sort control shows its order; its popup offers the other, which it then shows.
        assertEquals(activity.getString(R.string.hottest_comment), detail.binding.tvCommentSort.onScreen().text.toString())
        detail.binding.tvCommentSort.tap()
        AppStart.until { detail.sortPopupBinding.tvNewestComment.takeIf { it.isShown } }.apply { onScreen() }.tap()
        AppStart.until { detail.binding.tvCommentSort.onScreen().text.toString().takeIf { it == activity.getString(R.string.newest_comment) } }

        // The game played from 进入地图 and the user back on the main screen (its window focused again): with the popup on
        // and no play time asked, the page offers the game's comment popup, which its close closes.
        shadowOf(activity.getSystemService(ActivityManager::class.java)).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x30002 })
        AppStart.until { detail.binding.dpb.takeIf { it.mCurrentText?.toString() == activity.getString(R.string.ugc_detail_enter_map) } }.tap()
        AppStart.until { MetaVerseCore.launches.firstOrNull { it.gameId == "5001" } }
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(activity); callActivityOnResume(activity) }
        Shadow.extract<ShadowViewRootImpl>(activity.window.decorView.parent).callWindowFocusChanged(true)
        val popup = AppStart.until { activity.shown<UgcCommentPublishBottomDialog>() }
        assertEquals("Sky Castle", popup.binding.title.onScreen().text.toString())
        popup.binding.closeIcon.tap()
        AppStart.until { popup.takeUnless { it.isAdded } }

        detail.binding.tvCommentWrite.tap()
        val publish = AppStart.until { activity.shown<UgcCommentPublishDialog>() }
        publish.click(R.id.tv_publish)
        assertEquals(activity.getString(R.string.plz_write_content), ShadowToast.getTextOfLatestToast())
        publish.binding.et.setText("Nice castle")
        publish.click(R.id.tv_publish)
        AppStart.until { detail.commentAdapter.data.firstOrNull { it.content == "Nice castle" } }
        AppStart.until { detail.binding.tvCommentCount.text.toString().takeIf { it == "1" } }

        // The like area holds the like icon with its count, and a tap on it counts the like.
        val row = AppStart.until { detail.binding.rvComment.findViewHolderForAdapterPosition(0) }.itemView
        val like = row.findViewById<View>(R.id.v_like_count)
        val likes = row.findViewById<TextView>(R.id.tv_like_count)
        fun View.area() = Rect().also { onScreen().getGlobalVisibleRect(it) }
        assertTrue(like.area().contains(row.findViewById<View>(R.id.iv_like_count).area()) && like.area().contains(likes.area()))
        like.tap()
        AppStart.until { likes.onScreen().text.toString().takeIf { it == "1" } }
        // The like is kept: the page opened again shows it counted and liked.
        activity.onBackPressedDispatcher.onBackPressed()
        val square = AppStart.until { activity.shown<EditorSquareFragment>() }
        AppStart.until { square.binding.ugcGameList.findViewHolderForAdapterPosition(square.feedAdapter.headerLayoutCount) }.itemView.tap()
        val old = detail
        detail = AppStart.until { activity.shown<UgcDetailFragmentV2>()?.takeIf { it !== old } }
        val reloaded = AppStart.until { detail.commentAdapter.data.firstOrNull() }
        val again = AppStart.until { detail.binding.rvComment.findViewHolderForAdapterPosition(0) }.itemView
        assertEquals("1" to true, again.findViewById<TextView>(R.id.tv_like_count).onScreen().text.toString() to reloaded.likeIt)
        again.findViewById<View>(R.id.lav_like_count).onScreen()
        // A second tap takes the like back.
        again.findViewById<View>(R.id.v_like_count).tap()
        AppStart.until { again.findViewById<TextView>(R.id.tv_like_count).text.toString().takeIf { it == "0" } }
        again.findViewById<View>(R.id.v_like_count).tap()
        AppStart.until { again.findViewById<TextView>(R.id.tv_like_count).text.toString().takeIf { it == "1" } }

        // A tap on the comment opens the reply composer, whose send hides while the text is blank; the reply shows under the comment.
        fun replyTo(row: () -> View?, text: String) {
            AppStart.until { row() }.tap()
            val reply = AppStart.until { activity.shown<UgcReplyPublishDialog>() }
            reply.binding.etContent.setText("  ")
            assertEquals(View.GONE, reply.binding.tvSend.visibility)
            reply.binding.etContent.setText(text)
            reply.click(R.id.tv_send)
            AppStart.until { activity.shown<UgcReplyPublishDialog>() == null }
        }
        replyTo({ detail.binding.rvComment.findViewHolderForAdapterPosition(0)?.itemView }, "Thanks")
        assertEquals("Thanks", AppStart.until { detail.commentAdapter.data.takeIf { it.size == 2 } }[1].reply?.content)
        // The page's dimming cover goes once the composer has closed.
        AppStart.until { detail.binding.vCover.takeIf { !it.isShown } }

        // With three replies the comment shows two, the last with 展开3条回复, whose tap opens the comment's replies;
        // a reply sent there shows among them.
        replyTo({ detail.binding.rvComment.findViewHolderForAdapterPosition(0)?.itemView }, "Again")
        replyTo({ detail.binding.rvComment.findViewHolderForAdapterPosition(0)?.itemView }, "Once more")
        val last = AppStart.until { detail.binding.rvComment.findViewHolderForAdapterPosition(2) }.itemView
        AppStart.until { last.findViewById<TextView>(R.id.tv_reply_count).onScreen().text.toString().takeIf { it == "展开3条回复" } }
        last.findViewById<View>(R.id.v_reply_count_click).tap()
        var thread = AppStart.until { activity.shown<UgcCommentDetailDialog>() }
        // The comment heads the list, its replies under it.
        fun listed() = (0..(thread.binding.rv.adapter as UgcReplyAdapter).data.size).mapNotNull { thread.binding.rv.findViewHolderForAdapterPosition(it)?.itemView }
            .map { it.findViewById<TextView>(R.id.ftv_content).onScreen().text.toString() }
        AppStart.until { listed().takeIf { it == listOf("Nice castle", "Thanks", "Again", "Once more") } }
        replyTo({ thread.binding.tvReply }, "From the thread")
        AppStart.until { listed().takeIf { it == listOf("Nice castle", "From the thread", "Thanks", "Again", "Once more") } }
        // The title counts the replies; a reply liked there is counted, and still so when the replies open again.
        assertEquals("回复 4", thread.binding.tvTitle.onScreen().text.toString())
        fun likes() = AppStart.until { (1..4).mapNotNull { thread.binding.rv.findViewHolderForAdapterPosition(it)?.itemView }
            .firstOrNull { it.findViewById<TextView>(R.id.ftv_content).text.toString() == "From the thread" } }.findViewById<TextView>(R.id.tv_like_count)
        (likes().parent as View).tap()  // the row's like area
        AppStart.until { likes().onScreen().text.toString().takeIf { it == "1" } }
        thread.binding.ivClose.tap()
        AppStart.until { activity.shown<UgcCommentDetailDialog>() == null }
        last.findViewById<View>(R.id.v_reply_count_click).tap()
        thread = AppStart.until { activity.shown<UgcCommentDetailDialog>()?.takeIf { it !== thread } }
        AppStart.until { likes().onScreen().text.toString().takeIf { it == "1" } }
        thread.binding.ivClose.tap()

        // The page's comment rows pass a long press to its listener (UgcCommentReplyAdapter's long-click).
        AppStart.nextTap()
        detail.commentActionListener.onCommentLongClick(reloaded)
        val menu = AppStart.until { activity.shown<UgcCommentMenuDialog>() }
        val items = menu.binding.rv.adapter as MenuOpAdapter
        AppStart.until { menu.binding.rv.findViewHolderForAdapterPosition(items.data.indexOf(MenuOp.DELETE)) }.itemView.tap()
        AppStart.until { activity.shown<UgcCommentDeleteDialog>() }.click(R.id.tv_delete)
        AppStart.until { detail.commentAdapter.data.takeIf { it.isEmpty() } }
        AppStart.until { detail.binding.tvCommentCount.text.toString().takeIf { it == "0" } }

        // 最新评论 lists the newer comment first and 最热评论 the liked one; each sort's load takes the refresh cover away,
        // so the next sort is taken. A comment sent scrolls the page to it; a user pulls the list down for the header.
        fun header() = detail.binding.abl.setExpanded(true, false).also { AppStart.settle() }
        fun write(text: String) {
            header()
            detail.binding.tvCommentWrite.tap()
            AppStart.until { activity.shown<UgcCommentPublishDialog>() }.apply { binding.et.setText(text) }.click(R.id.tv_publish)
            AppStart.until { detail.commentAdapter.data.firstOrNull { it.content == text } }
        }
        write("Liked")
        val liked = AppStart.until { detail.binding.rvComment.findViewHolderForAdapterPosition(0) }.itemView
        liked.findViewById<View>(R.id.v_like_count).tap()
        AppStart.until { liked.findViewById<TextView>(R.id.tv_like_count).text.toString().takeIf { it == "1" } }
        write("Newer")
        header()
        for ((option, order) in listOf(detail.sortPopupBinding.tvNewestComment to listOf("Newer", "Liked"),
                detail.sortPopupBinding.tvHottestComment to listOf("Liked", "Newer"))) {
            detail.binding.tvCommentSort.tap()
            AppStart.until { option.takeIf { it.isShown } }.tap()
            AppStart.until { detail.commentAdapter.data.map { it.content }.takeIf { it == order && !detail.binding.vCoverCdl.isShown } }
            // No loading spinner stays on screen once the sorted list has come.
            assertFalse(detail.binding.commentRefreshPb.run { isShown && getGlobalVisibleRect(Rect()) })
        }
    }
}
