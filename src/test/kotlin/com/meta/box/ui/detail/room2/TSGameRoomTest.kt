package com.meta.box.ui.detail.room2

import android.view.View
import android.widget.TextView
import com.meta.box.testing.AppStart.drawn
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.tap
import app.gamedetail.OpenGameRoomClickListener
import app.navigation.GameDetailNavigator
import com.meta.box.R
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * From the app's start: the detail page's room entry (its own click listener; the entry shows only for a
 * TS/MGS game, none in the data) opens the game's team rooms, listed from the backend (private rooms on: the account has none of its
 * own, so the list offers to create one); a private room's setting page renames it
 * (an empty name is refused with the field's hint); the search refuses an empty room number with the hint toast and finds
 * the renamed room by its number, its clear button drawn once the number is typed; a non-member's create asks for the VIP room first.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TSGameRoomTest {
    companion object {
        private fun room(id: String, name: String, number: Int, private: Boolean) = """{"roomId": "$id", "roomName": "$name", "gameId": "1003",
            "version": "", "gameName": "Quiet Chess", "mgsGameId": "1003", "limitNumber": 4, "allowJoin": true, "allowFriendJoin": true,
            "private": $private, "activeTime": 0, "createTime": 0, "mgsRoomId": "mgs-$id", "number": $number, "event": false, "members": []}"""

        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("abtest" to """{"control_open_ts_private_room_toggle": "true"}""",
            "gameRooms" to "[${room("80001", "Friday chess", 2, true)}, ${room("80002", "Beginners", 1, false)}]"))
    }

    @Test
    fun roomsListedFoundAndCreateAsksVip() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        AppStart.until { PandoraToggle.isOpenTsPrivateRoomToggle.takeIf { it } }
        GameDetailNavigator.navigateToGameDetail(main, 1003L, ResIdBean(), "com.example.game.chess")
        val detail = AppStart.until { activity.shown<GameDetailFragment>() }
        OpenGameRoomClickListener(1003L, detail, "Quiet Chess").invoke(detail.binding.bottomBar.includePrinoRa.rootView)
        val rooms = AppStart.until { activity.shown<TSGameRoomFragment>() }
        AppStart.until { rooms.roomListAdapter.data.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Friday chess", "Beginners"), rooms.roomListAdapter.data.map { it.roomName })

        val row = AppStart.until { (0 until rooms.roomListAdapter.itemCount).firstNotNullOfOrNull { position ->
            rooms.binding.roomList.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.findViewById<TextView>(R.id.tv_ts_room_name)?.text == "Friday chess" } } }
        row.findViewById<View>(R.id.iv_vip_room_setting).tap()
        val setting = AppStart.until { activity.shown<TSGameRoomSettingFragment>() }
        setting.binding.tvRoomNameValue.tap()
        val name = AppStart.until { activity.shown<TSGameRoomNameFragment>() }
        name.binding.ivRoomNameClear.tap()
        name.binding.tvOperateRoomSettingDone.tap()
        assertEquals(activity.getString(R.string.operate_ts_room_setting_room_hint),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.message).text.toString())
        name.binding.etRoomName.setText("Saturday chess")
        name.binding.tvOperateRoomSettingDone.tap()
        AppStart.until { activity.shown<TSGameRoomSettingFragment>()?.binding?.tvRoomNameValue?.text?.toString()?.takeIf { it == "Saturday chess" } }
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.until { activity.shown<TSGameRoomFragment>()?.takeIf { it.isResumed } }

        rooms.binding.operateRoomSearch.tap()
        // The room screen's own toast: its message in the toast's view.
        assertEquals(activity.getString(R.string.operate_ts_room_search_hint),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_message).text.toString())
        assertEquals(0, rooms.searchRoomAdapter.data.size)

        rooms.binding.searchInput.setText("80001")
        // With words typed the clear button shows, drawn unlike the field's ground just before it.
        AppStart.settle()
        val clear = rooms.binding.searchClear.onScreen()
        assertNotEquals("the clear button draws nothing on its ground", clear.drawn(-1), clear.drawn(clear.width / 2))
        rooms.binding.operateRoomSearch.tap()
        AppStart.until { rooms.searchRoomAdapter.data.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Saturday chess"), rooms.searchRoomAdapter.data.map { it.roomName })
        assertFalse(rooms.binding.noRoomText.isShown)

        rooms.headerBinding.tvCreateVipRoom.tap()
        val vip = AppStart.until { activity.shown<TSGameRoomDialog>() }
        assertEquals(activity.getString(R.string.operate_ts_room_dialog_vip_create_title), vip.binding.tvTitle.text.toString())
    }
}
