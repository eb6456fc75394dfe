package conversation

import android.graphics.Rect
import android.view.View
import app.editor.MainBottomNavigationItem
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.click
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.tap
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.ui.friend.conversation.ConversationFragment
import com.meta.box.ui.main.MainFragment
import com.meta.box.ui.view.LoadingView
import com.meta.box.testing.Messages
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.im.friendlist.FriendListFragment
import com.tencent.imsdk.v2.V2TIMManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** From the app's start: with both friend toggles on, the MESSAGE tab shows the IM conversations (a tap on Alice's opens the chat with her, her room invite in it as content this version cannot show) and the friend list, and once logged out its login tip. */
@RunWith(AppTestRunner::class)
class FriendMessageTabTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(Messages.withFriend)
    }

    @Test
    fun messageTabShowsConversationsAndFriends() {
        // Alice (u200) has invited the account (u100) into her room and written to it before it logs in.
        val im = V2TIMManager.getInstance()
        im.initSDK(null, 0, null)
        im.login("u200", "sig", null)
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createCustomMessage(JSONObject().put("INVITE", """{"roomIdFromCp": "r2",
            "pgk": "com.example.game.room", "gid": "1005", "isTs": false, "gameName": "Room Chess"}""").toString().toByteArray()), "u100", null, 0, false, null, null)
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("Hi"), "u100", null, 0, false, null, null)
        im.logout(null)

        val activity = Messages.openTab()
        val page = AppStart.until { activity.shown<FriendMessageTabFragment>() }

        val conversations = AppStart.until { AppStart.fragments(activity).filterIsInstance<ConversationListFragment>().firstOrNull() }
        val rows = AppStart.until { (conversations.binding.conversationList.adapter as ConversationAdapter).data.map { it.targetId }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("u200"), rows)
        // A tap on Alice's row opens the chat with her, her invite a line of content this version cannot show; back from it, the MESSAGE tab shows again.
        fun badge() = AppStart.until { conversations.binding.conversationList.findViewHolderForAdapterPosition(conversations.adapter.headerLayoutCount) }.itemView.findViewById<View>(R.id.tv_unread_count)
        assertTrue(badge().isShown)
        AppStart.until { conversations.binding.conversationList.findViewHolderForAdapterPosition(conversations.adapter.headerLayoutCount) }.itemView.tap()
        val chat = AppStart.until { activity.shown<ConversationFragment>() }
        assertEquals("Alice", chat.binding.tvChatName.text.toString())
        AppStart.until { arrayListOf<View>().also { chat.binding.rcList.findViewsWithText(it, chat.getString(R.string.im_unknown_content), View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() }.onScreen()
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.until { activity.shown<FriendMessageTabFragment>()?.takeIf { it.isResumed } }
        // Read in the chat, Alice's row shows no unread count.
        AppStart.until { badge().takeIf { !it.isShown } }

        page.binding3!!.tabLayout.getTabAt(1)!!.select()
        AppStart.settle()
        val friends = AppStart.until { AppStart.fragments(activity).filterIsInstance<FriendListFragment>().firstOrNull() }
        val names = AppStart.until { friends.friendListAdapter.data.map { it.name }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Alice"), names)

        // The account logs in on another device; the next request (the 精选 tab) logs it out here, and back on the
        // MESSAGE tab the login tip lies over the tabs: its words on screen, its ground over the tab row.
        val otherDevice = Request.Builder().url(System.getProperty("metabox.base.url") + "loginByAccount")
            .post("""{"account": "tester01", "password": "secret123"}""".toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(otherDevice).execute().use { assertEquals(200, it.code) }
        val mainTabs = AppStart.until { activity.shown<MainFragment>() }.binding.tabLayout
        fun mainTab(item: MainBottomNavigationItem) = (0 until mainTabs.tabCount).map { mainTabs.getTabAt(it)!! }.first { it.id == item.itemId }.customView!!
        mainTab(MainBottomNavigationItem.EDITORS_CHOICE).tap()
        AppStart.until { activity.shown<SimpleDialogFragment>() }.click(R.id.btnLeft)
        mainTab(MainBottomNavigationItem.MESSAGE).tap()
        val tip = AppStart.until { arrayListOf<View>().also { page.requireView().findViewsWithText(it, page.getString(R.string.friend_login_tip), View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() }
        val ground = generateSequence(tip.onScreen().parent) { it.parent }.filterIsInstance<LoadingView>().first()
        val seen = { view: View -> Rect().also { view.getGlobalVisibleRect(it) } }
        assertTrue(seen(ground).contains(seen(page.binding3!!.tabLayout)))
    }
}
