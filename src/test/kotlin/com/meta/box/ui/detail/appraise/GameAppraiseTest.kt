package com.meta.box.ui.detail.appraise

import android.view.View
import android.widget.TextView
import app.analytics.EventCatalog
import app.appraise.AppraiseReplyPublishDialog
import app.appraise.GameAppraiseFragment
import app.dialog2.SimpleListDialog
import androidx.recyclerview.widget.RecyclerView
import com.meta.box.data.model.appraise.AppraiseReply
import com.meta.box.ui.detail.appraise.detail.AppraiseDetailDialog
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.tap
import app.navigation.GameDetailNavigator
import com.meta.box.R
import com.meta.box.ui.view.RatingView
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.detail.appraise.publish.PublishGameAppraiseFragment
import com.meta.box.ui.dialog.SimpleDialogFragment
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
 * From the app's start: with reviews on, the detail page's rating opens the game's reviews (the stand-in's two
 * for 1001); "write a review" opens the publish page, which refuses a review without stars or without text (its
 * toasts), and publishes a rated review, which then shows on the reviews page as the user's own, where a reply to it is published;
 * the review's page then lists that reply.
 */
@RunWith(AppTestRunner::class)
class GameAppraiseTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("abtest" to """{"control_open_game_appraise": "true"}"""))
    }

    @Test
    fun reviewsReadAndAReviewPublished() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        AppStart.until { PandoraToggle.isOpenGameAppraise.takeIf { it } }
        GameDetailNavigator.navigateToGameDetail(main, 1001L, ResIdBean(), "com.example.game.runner")
        val detail = AppStart.until { activity.shown<GameDetailFragment>() }
        AppStart.until { detail.binding.header.tvGameDetailName.text.toString().takeIf { it.isNotEmpty() } }

        detail.binding.header.llRating.tap()
        val reviews = AppStart.until { activity.shown<GameAppraiseFragment>() }
        AppStart.until { reviews.detailAdapter.data.takeIf { it.size >= 2 } }
        // The page has the game from the detail page: its score from the two reviews (5 and 3 stars), its name in the title bar.
        val count = reviews.binding.llTopAppraise.ratingLayout.tvAppraiseCount
        AppStart.until { count.text.toString().takeIf { it == activity.getString(R.string.appraise_score_count, "2") } }
        count.onScreen()
        assertEquals(detail.binding.header.tvGameDetailName.text.toString(), reviews.binding.tlGameAppraiseTitleBar.titleText.onScreen().text.toString())
        assertEquals(listOf("Too many ads.", "Smooth and fun."), reviews.detailAdapter.data.map { it.content })
        // Another user's review shows its five stars whole, and opens its page with no 我的评价 label.
        val row = AppStart.until { reviews.binding.rvGameAppraise.findViewHolderForAdapterPosition(reviews.detailAdapter.headerLayoutCount) }.itemView
        val stars = row.findViewById<RatingView>(R.id.rateView).onScreen()
        val five = RatingView(activity).apply { measure(0, 0) }
        assertTrue("${stars.width}x${stars.height}", stars.width >= five.measuredWidth && stars.height >= five.measuredHeight)
        // So does each bar of the header's rating breakdown.
        for (id in listOf(R.id.rv_5, R.id.rv_4, R.id.rv_3, R.id.rv_2, R.id.rv_1)) {
            val bar = reviews.binding.llTopAppraise.ratingLayout.root.findViewById<RatingView>(id).onScreen()
            assertTrue("${bar.width}x${bar.height}", bar.width >= five.measuredWidth && bar.height >= five.measuredHeight)
        }
        row.findViewById<View>(R.id.ftvCommentContent).tap()
        val theirs = AppStart.until { activity.shown<AppraiseDetailDialog>() }
        AppStart.until { theirs.headerBinding.includeAppraise.tvUserName.onScreen().text.takeIf { it.isNotEmpty() } }
        assertFalse(theirs.headerBinding.includeAppraise.tvMyCommentFlag.isShown)
        theirs.binding.ivClose.tap()
        AppStart.until { theirs.takeUnless { it.isAdded } }

        reviews.binding.llTopAppraise.writeCommentLayout.tap()
        val publish = AppStart.until { activity.shown<PublishGameAppraiseFragment>() }
        fun tapPublish() { publish.binding.tvPublish.tap() }

        // No stars yet, then stars but only blanks: each refused with its toast.
        publish.binding.etAppraise.setText("Fine runner.")
        tapPublish()
        assertEquals(activity.getString(R.string.rating_first), ShadowToast.getTextOfLatestToast())
        publish.binding.ratingView.rating = 4f
        publish.binding.etAppraise.setText("   ")
        tapPublish()
        assertEquals(activity.getString(R.string.write_content_first), ShadowToast.getTextOfLatestToast())

        publish.binding.etAppraise.setText("Fine runner.")
        tapPublish()
        AppStart.until { activity.shown<GameDetailFragment>()?.takeIf { activity.shown<PublishGameAppraiseFragment>() == null } }
        val mine = AppStart.until { reviews.appraiseAdapter.value.data.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Fine runner."), mine.map { it.content })

        // A reply to a review: the comment icon (the page shows it on the user's own review, AppraiseAdapter's isSelfView)
        // opens the reply box; the reply sent is published and the box closes.
        AppStart.until { reviews.binding.llTopAppraise.myCommentList.findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.ibCommentIcon).tap()
        val reply = AppStart.until { activity.shown<AppraiseReplyPublishDialog>() }
        reply.binding.etContent.setText("Thanks, fixed.")
        reply.binding.tvSend.tap()
        AppStart.until { AppStart.server!!.events.firstOrNull { it.get("pd_kind")?.asString == EventCatalog.APPRAISE_REPLY_PUBLISHED.kind } }
        AppStart.until { reply.takeUnless { it.isAdded } }

        // The review's own page lists its replies from the backend: the one published (the page scrolled up to the review first).
        reviews.binding.appBarLayout.setExpanded(true, false)
        AppStart.settle()
        AppStart.until { reviews.binding.llTopAppraise.myCommentList.findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.ftvCommentContent).tap()
        val page = AppStart.until { activity.shown<AppraiseDetailDialog>() }
        val replies = AppStart.until { page.adapter.data.filterIsInstance<AppraiseReply>().takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Thanks, fixed."), replies.map { it.content })
        // A long press on the review opens its menu; its delete asks first, and the ask's cancel keeps the review.
        page.headerBinding.root.performLongClick()
        val menu = AppStart.until { activity.shown<SimpleListDialog>() }
        AppStart.until { menu.binding.rv.findViewHolderForAdapterPosition(0) }.itemView.tap()
        val ask = AppStart.until { activity.shown<SimpleDialogFragment>() }
        listOf(ask.binding.btnLeft, ask.binding.btnRight).single { it.text == activity.getString(R.string.dialog_cancel) }.tap()
        AppStart.settle()
        assertTrue(page.isAdded)
        page.binding.ivClose.tap()
        AppStart.until { page.takeUnless { it.isAdded } }

        // A reply to another user's review, from its page: back on the reviews page, the review previews it, and a long press
        // on the reply opens its menu.
        fun bobsRow(on: GameAppraiseFragment): View {
            val at = AppStart.until { on.detailAdapter.data.indexOfFirst { it.content == "Too many ads." }.takeIf { it >= 0 } }
            return AppStart.until { on.binding.rvGameAppraise.findViewHolderForAdapterPosition(on.detailAdapter.headerLayoutCount + at) }.itemView
        }
        bobsRow(reviews).findViewById<View>(R.id.ftvCommentContent).tap()
        val bobs = AppStart.until { activity.shown<AppraiseDetailDialog>() }
        AppStart.until { bobs.headerBinding.includeAppraise.tvUserName.onScreen().text.takeIf { it.isNotEmpty() } }
        bobs.binding.tvReply.tap()
        val toBob = AppStart.until { activity.shown<AppraiseReplyPublishDialog>() }
        toBob.binding.etContent.setText("Same here.")
        toBob.binding.tvSend.tap()
        AppStart.until { toBob.takeUnless { it.isAdded } }
        bobs.binding.ivClose.tap()
        AppStart.until { bobs.takeUnless { it.isAdded } }
        val preview = AppStart.until { bobsRow(reviews).findViewById<RecyclerView>(R.id.rvAppraiseReply).findViewHolderForAdapterPosition(0) }.itemView
        assertEquals("Same here.", preview.findViewById<TextView>(R.id.ftvContent).onScreen().text.toString())
        preview.performLongClick()
        AppStart.settle()
        AppStart.until { activity.shown<SimpleListDialog>() }
    }
}
