package com.meta.box.ui.detail.room2

import com.meta.box.testing.AppStart.tap
import app.navigation.GameDetailNavigator
import app.ui.base.ViewBindingHolder
import app.viewbinding.VipRoomBinding
import com.meta.box.R
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.detail.inout.GameDetailInOutFragment
import com.meta.box.ui.main.MainFragment
import com.meta.verse.lib.MetaVerseCore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * From the app's start: the detail page of a TS game with MGS (rooms on) offers its room entry, which lists the game's
 * rooms; choosing one asks the backend for the room's status: a full room is refused with its warning, an open one closes the
 * list and starts the game in the engine, in that room.
 */
@RunWith(AppTestRunner::class)
class TSGameRoomJoinTest {
    companion object {
        private fun room(id: String, name: String, status: Int) = """{"roomId": "$id", "roomName": "$name", "gameId": "1011",
            "version": "", "gameName": "Party Chess", "mgsGameId": "1011", "limitNumber": 4, "allowJoin": true, "allowFriendJoin": true,
            "private": false, "activeTime": 0, "createTime": 0, "mgsRoomId": "mgs-$id", "number": 2, "event": false, "members": [],
            "roomStatus": $status}"""

        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_use_unified_game_detail": "true", "control_open_game_detail_prino_ra": "true"}""",
            "moreGames" to """[{"id": 1011, "packageName": "ts.example.chess", "appName": "Party Chess", "displayName": "Party Chess",
                "iconUrl": "http://127.0.0.1/icons/1011.png", "briefIntro": "", "description": "Chess in rooms.", "rating": 4.0,
                "appVersionName": "1.0", "appVersionCode": 1, "fileSize": 1048576, "appDownCount": 1, "commentCount": 0, "resType": "METAVERSE",
                "gameFlag": 1, "cdnUrl": "http://127.0.0.1/apk/1011.apk", "tagList": [], "imageUrls": []}]""",
            "gameRooms" to "[${room("80001", "Friday chess", 0)}, ${room("80002", "Full house", 1)}]"))
    }

    @Test
    fun fullRoomRefusedOpenRoomStartsTheGameInIt() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        AppStart.until { PandoraToggle.isOpenGameDetailPrinoRa.takeIf { it && PandoraToggle.isUseUnifiedGameDetail } }
        GameDetailNavigator.navigateToGameDetail(main, 1011L, ResIdBean(), "ts.example.chess")
        val detail = AppStart.until { activity.shown<GameDetailInOutFragment>() }
        val entry = detail.binding.bottomBar.includePrinoRa.rootView
        AppStart.until { entry.takeIf { it.isShown } }
        entry.tap()
        val rooms = AppStart.until { activity.shown<TSGameRoomFragment>() }
        AppStart.until { rooms.roomListAdapter.data.takeIf { it.size == 2 } }
        AppStart.settle()
        // The room's join button in its row.
        fun join(index: Int) {
            val position = rooms.roomListAdapter.headerLayoutCount + index
            @Suppress("UNCHECKED_CAST")
            (AppStart.until { rooms.roomListAdapter.recyclerView.findViewHolderForAdapterPosition(position) } as ViewBindingHolder<VipRoomBinding>).binding.tvJoinRoom.tap()
        }
        join(1)
        val warning = AppStart.until { activity.shown<TSGameRoomDialog>() }
        assertEquals(activity.getString(R.string.game_detail_room_warning_user_full), warning.binding.tvTitle.onScreen().text.toString())
        assertTrue(MetaVerseCore.launches.isEmpty())
        warning.dismiss()
        AppStart.settle()

        join(0)
        val start = AppStart.until { MetaVerseCore.launches.firstOrNull() }
        assertEquals("1011", start.gameId)
        // The room goes to the engine with the game's session (its mgs part).
        assertEquals("80001", JSONObject(start.extra!!).getJSONObject("mgs").getString("packageName"))
        assertNull(activity.shown<TSGameRoomFragment>())
    }
}
