/*
 * Room list action listener for the game room fragment. A selection goes to trackAndSyncSetting
 * with false, and a copy message becomes a toast. An edit sends an edit-click event and opens the
 * room setting screen with the room's values, and refresh reloads the rooms.
 */
package app.prinora

import com.meta.box.data.model.game.room.TSGameRoom
import com.meta.box.ui.detail.room2.TSGameRoomFragment
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.PrinoRaSettingNavigator

class RoomListCallbackClose(private val fragment: TSGameRoomFragment) : TsGameRoomActionListener {
    /**
     * Builder that adds the fragment's game id and name to the edit-click event parameters.
     */
    class RoomCreateSendParams(private val fragment: TSGameRoomFragment) : Function1<MutableMap<String, Any?>, Unit> {
        override fun invoke(params: MutableMap<String, Any?>) {
            params["gameid"] = fragment.gameId
            params["gamename"] = fragment.gameName
        }

    }

    override fun onRoomSelected(room: TSGameRoom) {
        // The false flag sets this listener apart from RoomListCallbackOpen, which passes true for
        // the same call.
        TSGameRoomFragment.Companion.trackAndSyncSetting(fragment, false, room)
    }

    override fun onRoomCodeCopied(msg: String) {
        fragment.showToast(msg)
    }

    override fun onRoomEdited(room: TSGameRoom) {
        // Only this listener tracks an edit click; RoomListCallbackOpen opens the setting screen
        // without an event.
        EventTracker.trackWithBuilder(EventCatalog.TS_ROOM_EDIT_CLICK, RoomCreateSendParams(fragment))
        PrinoRaSettingNavigator.navigateToPrinoRaSetting(
            gameId = fragment.gameId,
            fragment = fragment,
            gameName = fragment.gameName,
            roomId = room.roomId,
            roomName = room.roomName,
            isAllowJoinRoom = room.allowJoin,
            isAllowFriendJoinRoom = room.allowFriendJoin,
        )
    }

    override fun refresh() {
        TSGameRoomFragment.Companion.refreshRooms(fragment)
    }
}
