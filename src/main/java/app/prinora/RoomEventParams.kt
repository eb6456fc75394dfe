package app.prinora

import com.meta.box.ui.detail.room2.TSGameRoomFragment

class RoomEventParams(private val fragment: TSGameRoomFragment) : (MutableMap<String, Any>) -> Unit {
    override fun invoke(map: MutableMap<String, Any>) {
        map["gameid"] = fragment.gameId
        map["gamename"] = fragment.gameName
    }
}
