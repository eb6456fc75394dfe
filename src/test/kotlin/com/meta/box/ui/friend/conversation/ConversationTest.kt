package com.meta.box.ui.friend.conversation

import android.app.Activity
import com.meta.box.testing.AppStart.tap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.ly123.tes.mgs.im.view.ProviderContainerView
import com.ly123.tes.mgs.metacloud.message.GameCardMessage
import com.ly123.tes.mgs.metacloud.message.ImageMessage
import com.ly123.tes.mgs.metacloud.message.TextMessage
import app.editor.MainBottomNavigationItem
import com.meta.box.R
import com.meta.box.ui.main.MainFragment
import conversation.FriendMessageTabFragment
import com.meta.box.testing.AppStart.shown
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.tencent.imsdk.v2.V2TIMManager
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.io.File
import com.meta.box.testing.AppStart
import com.meta.box.testing.Messages
import com.meta.box.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * From the app's start: a friend of the friend list opens the chat with them, with no new-message tip while nothing
 * new came; sent texts show in it, one the text check refuses does not; an emoji of the input bar's panel, a picture from
 * the gallery and a friend's game card show too; back from the chat, the MESSAGE tab shows again.
 */
@RunWith(AppTestRunner::class)
class ConversationTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(Messages.withFriend + ("sensitiveWords" to """["cheat"]"""))
    }

    @Test
    fun friendOpensChatAndMessagesShow() {
        // Alice shared a game with the account before it opens the chat.
        val (activity, chat) = Messages.openFriendChat {
            val card = JSONObject().put("GAME_CARD", JSONObject().put("gameId", "1001").put("gameName", "Sky Runner").toString())
            V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
                V2TIMManager.getMessageManager().createCustomMessage(card.toString().toByteArray()), "u200", "u200", null)
        }
        assertEquals("Alice", chat.binding.tvChatName.text.toString())
        // Opened with an earlier message and nothing new, the chat shows neither the jump-to-new-messages button nor its count.
        AppStart.until { chat.adapter!!.items.takeIf { it.isNotEmpty() } }
        assertFalse("new-message tip shows", chat.binding.rcNewMessageCount.isShown || chat.binding.rcNewMessageNumber.isShown)
        fun send(text: String) {
            chat.binding.rongExtension.editText!!.setText(text)
            chat.binding.rongExtension.sendToggle.tap()
        }
        fun texts() = chat.adapter!!.items.map { it.content }.filterIsInstance<TextMessage>().map { it.content }
        send("Hello Alice")
        AppStart.until { texts().takeIf { it.isNotEmpty() } }
        send("cheat codes here")
        send("Bye")
        AppStart.until { texts().takeIf { "Bye" in it } }
        AppStart.settle()
        assertEquals(listOf("Hello Alice", "Bye"), texts())
        assertEquals("u100", chat.adapter!!.items.last().senderUserId)
        // A friend's chat shows no stranger's add-friend card, nor, as Alice plays nothing, a played-game card.
        assertFalse(chat.binding.strangerCard.root.isShown)
        assertFalse(chat.binding.friendPlayedCard.root.isShown)

        // An emoji of the input bar's panel goes into the text and is sent with it.
        val input = chat.binding.rongExtension
        input.emoticonToggle.tap()
        val grid = AppStart.until { input.findViewById<RecyclerView>(R.id.ry_view) }
        val emoji = grid.findViewHolderForAdapterPosition(0)?.itemView
            ?: grid.adapter!!.let { a -> a.onCreateViewHolder(grid, 0).also { a.onBindViewHolder(it, 0) }.itemView }
        emoji.findViewById<View>(R.id.rc_ext_emoji_item).tap()
        val clock = "\u23F0" // the first built-in emoji
        assertEquals(clock, input.editText!!.text.toString())
        input.sendToggle.tap()
        AppStart.until { texts().takeIf { clock in it } }

        // A picture picked in the gallery is sent as an image.
        val picture = File(activity.cacheDir, "beach.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        input.findViewById<View>(R.id.img_chat_img).tap()
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(LocalMedia.generateLocalMedia(picture.path, "image/png"))))
        AppStart.until { chat.adapter!!.items.map { it.content }.filterIsInstance<ImageMessage>().takeIf { it.isNotEmpty() } }

        // Alice's game card opens the game's page.
        val index = chat.adapter!!.items.indexOfFirst { it.content is GameCardMessage }
        val row = AppStart.until { chat.binding.rcList.run { getChildAt(index - firstVisiblePosition) } }
        row.findViewById<ProviderContainerView>(R.id.rc_content).contentView!!.tap()
        assertEquals(1001L, AppStart.until { activity.shown<GameDetailFragment>() }.requireArguments().getLong("gId"))

        // Back from the game's page and from the chat, the user is on the MESSAGE tab again.
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.until { activity.shown<ConversationFragment>()?.takeIf { it.isResumed } }
        activity.onBackPressedDispatcher.onBackPressed()
        val tabs = AppStart.until { activity.shown<MainFragment>()?.takeIf { it.isResumed } }.binding.tabLayout
        AppStart.settle()
        assertEquals(MainBottomNavigationItem.MESSAGE.itemId, tabs.getTabAt(tabs.selectedTabPosition)!!.id)
        AppStart.until { activity.shown<FriendMessageTabFragment>()?.takeIf { it.isResumed } }
    }
}
