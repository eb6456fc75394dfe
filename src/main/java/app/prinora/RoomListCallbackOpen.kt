/*
 * Room list action listener for the game room fragment. A selection calls trackAndSyncSetting with
 * true, and a copied room code message is shown as a toast. Editing opens the room setting screen
 * with the room's id, name and join flags, and refresh reloads the room list.
 */
package app.prinora

import com.meta.box.data.model.game.room.TSGameRoom
import com.meta.box.ui.detail.room2.TSGameRoomFragment
import app.navigation.PrinoRaSettingNavigator

class RoomListCallbackOpen(
    private val fragment: TSGameRoomFragment
) : TsGameRoomActionListener {

    override fun onRoomSelected(room: TSGameRoom) {
        TSGameRoomFragment.trackAndSyncSetting(fragment, true, room)
    }

    override fun onRoomCodeCopied(msg: String) {
        fragment.showToast(msg)
    }

    /**
     * Unlike RoomListCallbackClose, no edit-click event is tracked before navigating.
     */
    override fun onRoomEdited(room: TSGameRoom) {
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
        TSGameRoomFragment.refreshRooms(fragment)
    }
}
