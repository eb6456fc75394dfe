package com.meta.box.ui.friend.conversation

import com.ly123.tes.mgs.metacloud.message.TextMessage
import com.meta.box.testing.AppStart
import com.meta.box.testing.Messages
import com.meta.box.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** Job I2 from the app's start: a friend of the friend list opens the chat with them; sent texts show in it, one the text check refuses does not. */
@RunWith(AppTestRunner::class)
class ConversationTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(Messages.withFriend + ("sensitiveWords" to """["cheat"]"""))
    }

    @Test
    fun friendOpensChatAndTextsShow() {
        val (_, chat) = Messages.openFriendChat()
        assertEquals("Alice", chat.binding.tvChatName.text.toString())
        fun send(text: String) {
            chat.binding.rongExtension.editText!!.setText(text)
            chat.binding.rongExtension.sendToggle.performClick()
            AppStart.settle()
        }
        fun texts() = chat.adapter!!.items.map { (it.content as TextMessage).content }
        send("Hello Alice")
        AppStart.until { texts().takeIf { it.isNotEmpty() } }
        send("cheat codes here")
        send("Bye")
        AppStart.until { texts().takeIf { "Bye" in it } }
        AppStart.settle()
        assertEquals(listOf("Hello Alice", "Bye"), texts())
        assertEquals("u100", chat.adapter!!.items.last().senderUserId)
    }
}
