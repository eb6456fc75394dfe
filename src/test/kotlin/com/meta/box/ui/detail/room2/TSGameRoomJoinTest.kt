package com.meta.box.ui.detail.room2

import app.gamedetail.OpenGameRoomClickListener
import com.meta.box.testing.AppStart.tap
import app.navigation.GameDetailNavigator
import app.ui.base.ViewBindingHolder
import app.viewbinding.VipRoomBinding
import com.meta.box.R
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.ui.main.MainFragment
import core.client.MetaCore
import meta.core.os.VEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Job E7 from the app's start: choosing a room of a downloaded game's room list asks the backend for the room's status;
 * a full room is refused with its warning, an open one closes the list and starts the game in the virtual space.
 */
@RunWith(AppTestRunner::class)
class TSGameRoomJoinTest {
    companion object {
        private fun room(id: String, name: String, status: Int) = """{"roomId": "$id", "roomName": "$name", "gameId": "1003",
            "version": "", "gameName": "Quiet Chess", "mgsGameId": "1003", "limitNumber": 4, "allowJoin": true, "allowFriendJoin": true,
            "private": false, "activeTime": 0, "createTime": 0, "mgsRoomId": "mgs-$id", "number": 2, "event": false, "members": [],
            "roomStatus": $status}"""

        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("gameRooms" to "[${room("80001", "Friday chess", 0)}, ${room("80002", "Full house", 1)}]"))
    }

    @Test
    fun fullRoomRefusedOpenRoomStartsTheGame() {
        VEnvironment.root = File(RuntimeEnvironment.getApplication().applicationInfo.dataDir, "virtual")
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        GameDetailNavigator.navigateToGameDetail(main, 1003L, ResIdBean(), "com.example.game.chess")
        val detail = AppStart.until { activity.shown<GameDetailFragment>() }
        val button = detail.binding.bottomBar.dpnGameDetailStartGame
        AppStart.until { button.mCurrentText?.toString()?.takeIf { it == "下载游戏" } }
        button.tap()
        AppStart.until { button.mCurrentText?.toString()?.takeIf { it == "打开游戏" } }

        OpenGameRoomClickListener(1003L, detail, "Quiet Chess").invoke(detail.binding.bottomBar.includePrinoRa.rootView)
        val rooms = AppStart.until { activity.shown<TSGameRoomFragment>() }
        AppStart.until { rooms.roomListAdapter.data.takeIf { it.size == 2 } }
        AppStart.settle()
        // The room's join button in its row.
        fun join(index: Int) {
            val position = rooms.roomListAdapter.headerLayoutCount + index
            @Suppress("UNCHECKED_CAST")
            (AppStart.until { rooms.roomListAdapter.recyclerView.findViewHolderForAdapterPosition(position) } as ViewBindingHolder<VipRoomBinding>).binding.g.tap()
        }
        join(1)
        val warning = AppStart.until { activity.shown<TSGameRoomDialog>() }
        assertEquals(activity.getString(R.string.game_detail_room_warning_user_full), warning.binding.tvTitle.onScreen().text.toString())
        assertTrue(MetaCore.get().launches.isEmpty())
        warning.dismiss()
        AppStart.settle()

        join(0)
        val start = AppStart.until { MetaCore.get().launches.firstOrNull() }
        assertEquals("com.example.game.chess", start.`package`)
        assertNull(activity.shown<TSGameRoomFragment>())
    }
}
