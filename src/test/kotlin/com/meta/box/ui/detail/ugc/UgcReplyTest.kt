package com.meta.box.ui.detail.ugc

import android.view.View
import com.meta.box.R
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.click
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.UgcSquare
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job H5's reply from the app's start: on a UGC game's detail page a tap on a comment opens the reply composer, whose send
 * hides while the text is blank, and the reply sent shows under its comment.
 */
@RunWith(AppTestRunner::class)
class UgcReplyTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_bottom_tab_toggle": "1,9,3", "control_fetch_ugc_list": "true", "control_open_ugc_detail": "true",
                "control_open_ugc_detail_v2": "true"}""",
            "ugcGames" to """[{"id": 5001, "ugcGameName": "Sky Castle", "userName": "Ann", "loveQuantity": 12, "gameCode": "7001", "packageName": "ugc.sky"}]""",
            "profile" to """{"bindIdCard": true}"""))
    }

    @Test
    fun replyShowsUnderItsComment() {
        val (activity, detail) = UgcSquare.openFirstGame { PandoraToggle.isOpenUgcDetailV2 }
        AppStart.until { detail.viewModel.detailLiveData.value }
        AppStart.until { detail.viewModel.accountInteractor.isRealNameVerified().takeIf { it } }
        AppStart.nextTap()
        detail.binding.tvCommentWrite.performClick()
        val publish = AppStart.until { activity.shown<UgcCommentPublishDialog>() }
        publish.binding.et.setText("Nice castle")
        publish.click(R.id.tv_publish)
        AppStart.until { detail.commentAdapter.data.firstOrNull { it.content == "Nice castle" } }

        AppStart.nextTap()
        AppStart.until { detail.binding.rvComment.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        val reply = AppStart.until { activity.shown<UgcReplyPublishDialog>() }
        reply.binding.etContent.setText("  ")
        assertEquals(View.GONE, reply.binding.tvSend.visibility)
        reply.binding.etContent.setText("Thanks")
        assertEquals(View.VISIBLE, reply.binding.tvSend.visibility)
        reply.click(R.id.tv_send)
        AppStart.until { (activity.shown<UgcReplyPublishDialog>() == null).takeIf { it } }
        val rows = AppStart.until { detail.commentAdapter.data.takeIf { it.size == 2 } }
        assertEquals("Nice castle", rows[0].content)
        assertEquals("Thanks", rows[1].reply?.content)
    }
}
