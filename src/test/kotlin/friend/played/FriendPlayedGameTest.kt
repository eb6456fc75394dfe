package friend.played

import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.meta.box.R
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.Messages
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.friend.conversation.ConversationFragment
import com.meta.box.ui.recommend.RecommendFragment
import com.tencent.imsdk.v2.V2TIMManager
import conversation.ConversationAdapter
import conversation.ConversationListFragment
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** From the app's start: above the MESSAGE tab's chats show what the friends play (names cut to 3 characters); a tap opens the chat with that friend, whose card shows the game. */
@RunWith(AppTestRunner::class)
class FriendPlayedGameTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_friend_im_toggle": "true", "control_friend_bottom_tab_toggle": "true", "control_mgs_friend_join": "true"}""",
            "friends" to """["u200", "u300"]""",
            "friendPlayedGames" to """{"u200": 1001, "u300": 1003}"""))
    }

    @Test
    fun friendsGamesShowAndOpenTheChat() {
        // The header shows above the chats: Alice has written to the account (u100) before it logs in.
        val im = V2TIMManager.getInstance()
        im.initSDK(null, 0, null)
        im.login("u200", "sig", null)
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("Hi"), "u100", null, 0, false, null, null)
        im.logout(null)
        val activity = Messages.openTab { PandoraToggle.isMgsFriendJoin }
        // The home feed's header (built to refresh itself) loads the friends' games, refreshes once more, then rests.
        val homeGames = AppStart.until { AppStart.fragments(activity).filterIsInstance<RecommendFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv_played_game)?.adapter as? FriendPlayedGameAdapter }
        AppStart.until { homeGames.itemCount.takeIf { it == 2 } }
        AppStart.settle()
        var refreshes = 0
        val watch = MainScope().launch { homeGames.loadStateFlow.collect { if (it.refresh is LoadState.Loading) refreshes++ } }
        AppStart.settle()
        watch.cancel()
        assertEquals(0, refreshes)
        val conversations = AppStart.until { AppStart.fragments(activity).filterIsInstance<ConversationListFragment>().firstOrNull() }
        AppStart.until { (conversations.binding.conversationList.adapter as ConversationAdapter).data.takeIf { it.isNotEmpty() } }
        val played = conversations.friendHeaderHelper!!
        val list = played.binding.playedGameList
        fun row(i: Int) = (AppStart.until { list.findViewHolderForAdapterPosition(i) } as PlayedGameViewHolder).binding
        AppStart.until { list.adapter!!.itemCount.takeIf { it == 2 } }
        assertEquals(listOf("Ali..." to "Sky...", "Bob" to "Qui..."), (0..1).map { row(it).tvUserName.onScreen().text.toString() to row(it).tvGameName.onScreen().text.toString() })

        row(1).root.tap()
        val chat = AppStart.until { activity.shown<ConversationFragment>() }
        assertEquals("u300", chat.requireArguments().getString("otherUid"))
        // The chat shows the game Bob plays on its card.
        assertEquals("Quiet Chess", AppStart.until { chat.binding.friendPlayedCard.tvGameName.takeIf { it.isShown } }.onScreen().text.toString())
    }
}
