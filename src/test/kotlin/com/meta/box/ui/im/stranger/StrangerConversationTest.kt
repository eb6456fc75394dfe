package com.meta.box.ui.im.stranger

import com.airbnb.mvrx.withState
import com.meta.box.testing.AppStart.tap
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.Messages
import com.meta.box.ui.friend.conversation.ConversationFragment
import com.tencent.imsdk.v2.V2TIMManager
import conversation.ConversationListFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** From the app's start: with stranger chat on, a user who is no friend (Bob) and wrote to the account is listed under the MESSAGE tab's stranger entry, and a tap opens the chat with him. */
@RunWith(AppTestRunner::class)
class StrangerConversationTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_friend_im_toggle": "true", "control_friend_bottom_tab_toggle": "true", "control_open_stranger_private_chat": "true"}""",
            "friends" to """["u200"]"""))
    }

    @Test
    fun strangerIsListedAndOpensChat() {
        val activity = Messages.openTab { PandoraToggle.isOpenStrangerPrivateChat }
        val conversations = AppStart.until { AppStart.fragments(activity).filterIsInstance<ConversationListFragment>().firstOrNull() }
        val header = AppStart.until { conversations.strangerHeaderBinding }
        // Bob (u300), no friend of the account (u100), writes to it while the app is open.
        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(V2TIMManager.getMessageManager().createTextMessage("Hi, I'm Bob"), "u300", "u300", null)
        AppStart.settle()
        assertEquals("Hi, I'm Bob", header.tvContent.text.toString())

        header.root.tap()
        val strangers = AppStart.until { activity.shown<StrangerConversationListFragment>() }
        val listed = AppStart.until { withState(strangers.viewModel) { s -> s.refresh.map { it.targetId }.takeIf { it.isNotEmpty() } } }
        assertEquals(listOf("u300"), listed)
        AppStart.settle()
        val list = strangers.binding.recyclerView
        val adapter = strangers.controller.value.adapter
        // The row as the list shows it, or built and bound through its adapter where the list has no height.
        val row = list.findViewHolderForAdapterPosition(0)?.itemView
            ?: adapter.onCreateViewHolder(list, adapter.getItemViewType(0)).also { adapter.onBindViewHolder(it, 0) }.itemView
        row.tap()
        assertEquals("u300", AppStart.until { activity.shown<ConversationFragment>() }.requireArguments().getString("otherUid"))
    }
}
