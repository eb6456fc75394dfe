package com.meta.box.ui.im

import android.content.Intent
import com.meta.box.testing.AppStart
import com.meta.box.testing.Messages
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppTestRunner
import conversation.ConversationListFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** From the app's start: the message tab's system group opens its messages; a web link opens outside, an unknown link type only toasts. */
@RunWith(AppTestRunner::class)
class SystemMessageDetailTest {
    companion object {
        private fun message(id: String, time: Long, linkType: String, link: String) = """{"content": {"title": "Notice $id", "content": "Text $id"},
            "contentType": "2", "fromIcon": "http://127.0.0.1/icons/team.png", "fromName": "Team", "linkType": "$linkType", "linkValue": "$link",
            "msgId": "$id", "readFlag": false, "sendTime": $time, "source": "s", "tempId": 1, "sourceTaskId": "t$id"}"""

        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_friend_im_toggle": "true", "control_friend_bottom_tab_toggle": "true"}""",
            "systemMessageGroups" to """[{"groupId": 7, "groupContentType": 2, "icon": "http://127.0.0.1/icons/sys.png", "lastMsgSimple": "Notice m2",
                "tags": [], "title": "系统通知", "unread": 2, "messages": [${message("m2", 1765800060000, "webview_out", "https://example.com/rules")},
                ${message("m1", 1765800000000, "mini_game", "g1")}]}]"""))
    }

    @Test
    fun systemGroupShowsMessagesAndFollowsLinks() {
        val activity = Messages.openTab()
        val conversations = AppStart.until { AppStart.fragments(activity).filterIsInstance<ConversationListFragment>().firstOrNull() }
        val groups = conversations.headerAdapter
        assertEquals(listOf("系统通知"), AppStart.until { groups.data.map { it.title }.takeIf { it.isNotEmpty() } })
        AppStart.until { conversations.headerContainerBinding.rvHeaderList.findViewHolderForAdapterPosition(0) }.itemView.tap()

        val detail = AppStart.until { activity.shown<SystemMessageDetailFragment>() }
        val rows = detail.messageAdapter
        assertEquals(listOf("m2", "m1"), AppStart.until { rows.data.map { it.msgId }.takeIf { it.isNotEmpty() } })
        AppStart.nextTap()
        AppStart.until { detail.binding.rvList.findViewHolderForAdapterPosition(0) }.itemView.tap()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/rules", opened.dataString)

        AppStart.nextTap()
        AppStart.until { detail.binding.rvList.findViewHolderForAdapterPosition(1) }.itemView.tap()
        assertEquals("不支持跳转类型", ShadowToast.getTextOfLatestToast())
    }
}
