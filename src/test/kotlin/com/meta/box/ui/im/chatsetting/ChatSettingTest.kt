package com.meta.box.ui.im.chatsetting

import android.graphics.Rect
import android.view.View
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.tap
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.Messages
import com.meta.box.testing.AppStart.click
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.ui.friend.conversation.ConversationFragment
import com.meta.box.ui.im.friendadd.UserInfoDialog
import com.meta.box.ui.im.friendlist.FriendListFragment
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMValueCallback
import conversation.FriendMessageTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * From the app's start: the chat's settings open the friend's card from the avatar row, pin the conversation, take a
 * remark (a blank one refused) that becomes the chat's title, clear the history and delete the friend, who then leaves the
 * friend list.
 */
@RunWith(AppTestRunner::class)
class ChatSettingTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(Messages.withFriend)
    }

    @Test
    fun settingsPinRemarkClearAndDelete() {
        val (activity, opened) = Messages.openFriendChat()
        var chat = opened
        chat.binding.rongExtension.editText!!.setText("Hello Alice")
        chat.binding.rongExtension.sendToggle.tap()
        AppStart.until { chat.adapter!!.items.takeIf { it.isNotEmpty() } }

        fun openSettings(): ChatSettingFragment {
            chat.binding.imgChatMore.tap()
            return AppStart.until { activity.shown<ChatSettingFragment>()?.takeIf { it.friendInfo != null } }
        }
        fun back(settings: ChatSettingFragment): ConversationFragment {
            (settings.binding.titleBar.findViewById<View>(R.id.ib_back)!!).tap()
            return AppStart.until { activity.shown<ConversationFragment>()?.takeIf { it.isResumed } }
        }
        var settings = openSettings()
        assertEquals("Alice", settings.binding.tvFriendName.text.toString())
        // The avatar row's tap area spans the avatar and name, and opens the friend's card.
        fun rect(view: View) = Rect().also { view.onScreen().getGlobalVisibleRect(it) }
        val row = rect(settings.binding.viewAvatarBg)
        assertTrue(row.contains(rect(settings.binding.ivAvatar)) && row.contains(rect(settings.binding.tvFriendName)))
        settings.binding.viewAvatarBg.tap()
        val card = AppStart.until { activity.shown<UserInfoDialog>() }
        assertEquals("u200", card.requireArguments().getString("uuid"))
        card.dismissAllowingStateLoss()
        AppStart.settle()
        settings.binding.slMessageTop.getSwitch().tap()
        var pinned = false
        V2TIMManager.getConversationManager().getConversation("c2c_u200", object : V2TIMValueCallback<V2TIMConversation> {
            override fun onSuccess(t: V2TIMConversation) { pinned = t.isPinned }
            override fun onError(code: Int, desc: String?) {}
        })
        assertTrue(pinned)

        settings.binding.slRemarks.tap()
        val remark = AppStart.until { activity.shown<RemarkAlertFragment>() }
        remark.binding.remarkEdit.setText("   ")
        remark.binding.tvCommit.tap()
        assertEquals("备注不能为空", ShadowToast.getTextOfLatestToast())
        remark.binding.remarkEdit.setText("Ally")
        remark.binding.tvCommit.tap()
        settings = AppStart.until { activity.shown<ChatSettingFragment>()?.takeIf { it.isResumed } }
        assertEquals("Ally", settings.binding.tvFriendName.text.toString())
        chat = back(settings)
        assertEquals("Ally", AppStart.until { chat.binding.tvChatName.text.toString().takeIf { it == "Ally" } })

        settings = openSettings()
        settings.binding.slClearMessage.tap()
        AppStart.until { activity.shown<SimpleDialogFragment>() }.click(R.id.btnRight)
        AppStart.until { settings.msgCleared.takeIf { it } }
        var history: List<V2TIMMessage>? = null
        V2TIMManager.getMessageManager().getHistoryMessageList(V2TIMMessageListGetOption().apply { userID = "u200"; count = 20 }, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(t: List<V2TIMMessage>) { history = t }
            override fun onError(code: Int, desc: String?) {}
        })
        assertEquals(0, history!!.size)
        chat = back(settings)

        settings = openSettings()
        settings.binding.slDeleteFriend.tap()
        AppStart.until { activity.shown<SimpleDialogFragment>() }.click(R.id.btnRight)
        AppStart.until { activity.shown<FriendMessageTabFragment>() }.binding3!!.tabLayout.getTabAt(1)!!.select()
        AppStart.settle()
        val list = AppStart.until { activity.shown<FriendListFragment>() }.also { it.refreshData() }
        assertEquals(listOf<String>(), AppStart.until { list.friendListAdapter.data.map { it.name }.takeIf { it.isEmpty() } })
    }
}
