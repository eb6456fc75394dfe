package com.meta.box.ui.editor.creatorcenter

import android.content.Intent
import com.meta.box.testing.AppStart.tap
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ugc.selectwork.SelectUgcWorkAdapter
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.community.post.PublishPostFragment
import com.meta.box.ui.editor.creatorcenter.post.SelectUgcWorkFragment
import com.meta.box.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * Post to a creator event, from the app's start by its link (what the creator center's event banner opens): the
 * new post opens the work picker with the account's works; a work the event refuses stays with the backend's reason, a
 * work it takes comes back to the post.
 */
@RunWith(AppTestRunner::class)
class SelectUgcWorkTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_enable_creator_center_publish": "true"}""",
            "creatorCenter" to """{"works": [{"id": 501, "ugcGameName": "Block Castle", "orderId": "o1"},
                {"id": 502, "ugcGameName": "Sky Race", "orderId": "o2", "cannotJoin": "作品未通过审核"}]}""",
        ))
    }

    private fun RecyclerView.select(name: String) {
        val works = adapter as SelectUgcWorkAdapter
        val at = runCatching { AppStart.until { works.data.indexOfFirst { it.ugcGameName == name }.takeIf { it >= 0 } } }
            .getOrElse { throw AssertionError("$name not in ${works.data.map { it.ugcGameName }}; rows $childCount, shown $isShown, ${width}x$height") }
        val row = runCatching { AppStart.until { findViewHolderForAdapterPosition(at + works.headerLayoutCount)?.itemView } }
            .getOrElse { throw AssertionError("row $at of ${works.data.size} (+${works.headerLayoutCount}): rows $childCount, shown $isShown, attached $isAttachedToWindow, ${width}x$height, lm $layoutManager, items ${works.itemCount}") }
        assertEquals(name, row.findViewById<TextView>(R.id.tv_title).onScreen().text.toString())
        row.findViewById<View>(R.id.tv_select).tap()
    }

    @Test
    fun pickerRefusesAWorkTheEventTurnsDownAndHandsOnOneItTakes() {
        val link = "app://link/ugc/creator/post?circle_id=c1&circle_name=Sky%20Runner%20circle&block_id=b7"
        val activity = AppStart.launchAgreed(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        val picker = AppStart.until { activity.shown<SelectUgcWorkFragment>()?.takeIf { it.isResumed } }
        val list = picker.binding.relevancyList

        list.select("Sky Race")
        assertEquals("作品未通过审核", ShadowToast.getTextOfLatestToast())
        list.select("Block Castle")
        val post = AppStart.until { activity.shown<PublishPostFragment>()?.takeIf { it.isResumed } }
        assertEquals("Block Castle", AppStart.until { post.viewModel.ugcGameLiveData.value }.ugcGameName)
    }
}
