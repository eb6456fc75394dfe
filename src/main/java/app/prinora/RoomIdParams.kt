package app.prinora

import com.meta.box.ui.detail.room2.TSGameRoomFragment

class RoomIdParams(private val fragment: TSGameRoomFragment) : (MutableMap<String, Any>) -> Unit {
    override fun invoke(map: MutableMap<String, Any>) {
        map["gameid"] = fragment.gameId
    }
}
