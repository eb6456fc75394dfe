package conversation

import com.meta.box.testing.AppStart
import com.meta.box.testing.Messages
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.im.friendlist.FriendListFragment
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** Job I1 from the app's start: with both friend toggles on, the MESSAGE tab shows the IM conversations and the friend list. */
@RunWith(AppTestRunner::class)
class FriendMessageTabTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(Messages.withFriend)
    }

    @Test
    fun messageTabShowsConversationsAndFriends() {
        // Alice (u200) has written to the account (u100) before it logs in.
        val im = V2TIMManager.getInstance()
        im.initSDK(null, 0, null)
        im.login("u200", "sig", null)
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("Hi"), "u100", null, 0, false, null, null)
        im.logout(null)

        val activity = Messages.openTab()
        val page = AppStart.until { activity.shown<FriendMessageTabFragment>() }

        val conversations = AppStart.until { AppStart.fragments(activity).filterIsInstance<ConversationListFragment>().firstOrNull() }
        val rows = AppStart.until { (conversations.binding.conversationList.adapter as ConversationAdapter).data.map { it.targetId }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("u200"), rows)

        page.binding3!!.tabLayout.getTabAt(1)!!.select()
        AppStart.settle()
        val friends = AppStart.until { AppStart.fragments(activity).filterIsInstance<FriendListFragment>().firstOrNull() }
        val names = AppStart.until { friends.friendListAdapter.data.map { it.name }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Alice"), names)
    }
}
