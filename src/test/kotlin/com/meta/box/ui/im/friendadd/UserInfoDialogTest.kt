package com.meta.box.ui.im.friendadd

import android.view.View
import com.meta.box.testing.AppStart.tap
import app.navigation.FriendNavigator
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.friend.conversation.ConversationFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** From the app's start: a friend's card (as a search result opens it) shows the friend and goes to the chat with them. */
@RunWith(AppTestRunner::class)
class UserInfoDialogTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("friends" to """["u200"]"""))
    }

    @Test
    fun cardShowsFriendAndGoesToChat() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        FriendNavigator.showUserInfo(main, "u200", "friend_search", true)
        AppStart.settle()
        val card = AppStart.until { activity.shown<UserInfoDialog>() }
        assertEquals("Alice", AppStart.until { card.binding.userName.text.toString().takeIf { it.isNotEmpty() } })
        assertEquals("我的ID：200200", card.binding.metaNumber.text.toString())
        assertEquals(View.VISIBLE, card.binding.tvChatting.visibility)
        card.binding.tvChatting.tap()
        val chat = AppStart.until { activity.shown<ConversationFragment>() }
        assertEquals("Alice", chat.binding.tvChatName.text.toString())
    }
}
