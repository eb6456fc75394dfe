package com.meta.box.ui.community.article

import android.view.View
import android.widget.TextView
import app.ui.base.ViewBindingHolder
import com.meta.box.R
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.tap
import app.viewbinding.ReplyItemBinding
import articlecomment.ArticleCommentDetailDialog
import com.meta.box.testing.AppStart
import com.meta.box.testing.Community
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.community.ArticleCommentInputDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * From the app's start: a post on the home tab's 社区 page opens its detail page with the backend's comment; the comment
 * input sends only non-blank text, and a sent comment is kept by the backend and shows under the post; a comment's like the backend
 * refuses does not stay; a like is kept by the backend;
 * a tap on a comment opens it with its replies (none yet), where a reply to it goes to the backend and shows, also in the sheet opened anew.
 */
@RunWith(AppTestRunner::class)
class ArticleDetailTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun postShowsCommentsAndTakesANonBlankComment() {
        val (activity, community) = Community.open()
        AppStart.until { community.adapter.data.takeIf { it.isNotEmpty() } }
        val first = community.adapter.headerLayoutCount
        community.binding.recyclerView.scrollToPosition(first)
        AppStart.until { community.binding.recyclerView.findViewHolderForAdapterPosition(first) }.itemView.tap()

        val detail = AppStart.until { activity.shown<ArticleDetailFragment>() }
        assertEquals("Reaching level 20", AppStart.until { detail.viewModel.articleDetailLiveData.value }.title)
        val comments = { detail.viewModel.commentMap.values.map { it.content }.toSet() }
        assertEquals(setOf("Thanks, that worked!"), AppStart.until { comments().takeIf { it.isNotEmpty() } })

        detail.binding.commentText.tap()
        val input = AppStart.until { activity.shown<ArticleCommentInputDialog>() }
        input.binding.etInputMessage.setText("   ")
        assertFalse(input.binding.tvSend.isEnabled)
        input.binding.etInputMessage.setText("Blue roofs it is")
        assertTrue(input.binding.tvSend.isEnabled)
        input.binding.tvSend.tap()

        assertEquals(setOf("Thanks, that worked!", "Blue roofs it is"), AppStart.until { comments().takeIf { it.size == 2 } })
        assertEquals("2", AppStart.until { detail.binding.commentCount.text.toString().takeIf { it == "2" } })

        // The backend keeps no comment likes (it refuses them): the comment's like shows again as it was, 1 and not liked.
        val commentRow = AppStart.until { detail.adapter.data.indexOfFirst { it.articleContentBean.comment?.content == "Thanks, that worked!" }.takeIf { it >= 0 } }
        detail.binding.recyclerView.scrollToPosition(commentRow)
        val likedRow = { AppStart.until { detail.binding.recyclerView.findViewHolderForAdapterPosition(commentRow) }.itemView }
        likedRow().findViewById<View>(R.id.ll_like).tap()
        AppStart.until { likedRow().takeIf { it.findViewById<TextView>(R.id.tv_like_count).onScreen().text.toString() == "1" } }
        assertFalse(likedRow().findViewById<View>(R.id.iv_like).onScreen().isSelected)

        detail.binding.articleLike.tap()
        val liked = AppStart.until { detail.viewModel.articleDetailLiveData.value?.takeIf { it.isLike == 1 } }
        assertEquals(4L, liked.likeCount)
        // The page loaded again shows the like the backend kept.
        detail.loadArticle()
        val reloaded = AppStart.until { detail.viewModel.articleDetailLiveData.value?.takeIf { it !== liked } }
        assertEquals(1 to 4L, reloaded.isLike to reloaded.likeCount)

        val openComment = {
            val row = AppStart.until { detail.adapter.data.indexOfFirst { it.articleContentBean.comment?.content == "Thanks, that worked!" }.takeIf { it >= 0 } }
            detail.binding.recyclerView.scrollToPosition(row)
            AppStart.settle()
            AppStart.until { detail.binding.recyclerView.findViewHolderForAdapterPosition(row) }.itemView.tap()
            AppStart.until { activity.shown<ArticleCommentDetailDialog>() }
        }
        val sheet = openComment()
        assertEquals("Thanks, that worked!", sheet.commentItemBinding.tvContent.text.toString())
        AppStart.until { sheet.viewModel.replyListLiveData.value?.takeIf { it.second != null } }
        assertTrue(sheet.replyAdapter.data.isEmpty())
        sheet.commentItemBinding.tvContent.tap()
        val replyInput = AppStart.until { activity.shown<ArticleCommentInputDialog>() }
        replyInput.binding.etInputMessage.setText("Me too")
        replyInput.binding.tvSend.tap()
        assertEquals(listOf("Me too"), AppStart.until { sheet.viewModel.replyListLiveData.value?.second?.map { it.content }?.takeIf { it.isNotEmpty() } })
        // The reply shows in the open sheet under its comment, and again when the sheet is opened anew.
        val shownReply = { s: ArticleCommentDetailDialog ->
            s.binding.replyList.scrollToPosition(1)
            (s.binding.replyList.findViewHolderForAdapterPosition(1) as? ViewBindingHolder<*>)?.binding.let { it as? ReplyItemBinding }?.ftvContent?.text?.toString()
        }
        assertEquals("Me too", AppStart.until { shownReply(sheet) })
        sheet.dismiss()
        AppStart.settle()
        val again = openComment()
        assertEquals("Me too", AppStart.until { shownReply(again) })
    }
}
