package com.meta.box.ui.friend.conversation

import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.Messages
import com.meta.verse.lib.MetaVerseCore
import conversation.ConversationListFragment
import friend.played.PlayedGameViewHolder
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.json.JSONObject

/**
 * Joining the friend's room: the chat opened from what a friend plays (the MESSAGE tab's header) shows the game
 * with a join button; the join checks the friend's room with the backend and starts the game into it in the engine.
 */
@RunWith(AppTestRunner::class)
class FriendRoomJoinTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_friend_im_toggle": "true", "control_friend_bottom_tab_toggle": "true", "control_mgs_friend_join": "true"}""",
            "friends" to """["u200"]""",
            // Alice plays a TS game (an engine game) in a room of it.
            "moreGames" to """[{"id": 1010, "packageName": "ts.example.party", "appName": "Party Island", "displayName": "Party Island",
                "iconUrl": "http://127.0.0.1/icons/1010.png", "briefIntro": "", "description": "", "rating": 4.0, "appVersionName": "1.0",
                "appVersionCode": 1, "fileSize": 1048576, "appDownCount": 1, "commentCount": 0, "resType": "METAVERSE",
                "cdnUrl": "http://127.0.0.1/apk/1010.apk", "tagList": [], "imageUrls": []}]""",
            "friendPlayedGames" to """{"u200": 1010}""",
            "gameRooms" to """[{"roomId": "80001", "roomName": "Beach party", "gameId": "1010", "gameName": "Party Island", "limitNumber": 4,
                "allowJoin": true, "allowFriendJoin": true, "number": 2, "members": []}]"""))
    }

    @Test
    fun joinInChatStartsTheGameInFriendsRoom() {
        val activity = Messages.openTab { PandoraToggle.isMgsFriendJoin }
        val played = AppStart.until { AppStart.fragments(activity).filterIsInstance<ConversationListFragment>().firstOrNull()?.friendHeaderHelper }
        AppStart.until { played.adapter.itemCount.takeIf { it == 1 } }
        val row = AppStart.until { played.binding.playedGameList.findViewHolderForAdapterPosition(0) } as PlayedGameViewHolder
        row.binding.root.tap()
        val banner = AppStart.until { activity.shown<ConversationFragment>() }.binding.friendPlayedCard
        assertEquals("Party Island", banner.tvGameName.onScreen().text.toString())

        banner.tvJoinGame.tap()
        val start = AppStart.until { MetaVerseCore.launches.firstOrNull() }
        assertEquals("1010", start.gameId)
        // The friend's room goes to the engine with the game's session (its mgs part).
        assertEquals("80001", JSONObject(start.extra!!).getJSONObject("mgs").getString("packageName"))
    }
}
