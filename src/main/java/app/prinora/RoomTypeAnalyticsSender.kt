/*
 * Fills an analytics map with the room's game ID and game name, plus the room type number chosen
 * by the caller.
 */
package app.prinora

import com.meta.box.data.model.game.room.TSGameRoom

class RoomTypeAnalyticsSender(
    private val room: TSGameRoom,
    private val type: Int,
) : (MutableMap<String, Any>) -> Unit {

    override fun invoke(map: MutableMap<String, Any>) {
        map["gameid"] = room.mgsGameId
        map["gamename"] = room.gameName
        map["type"] = type
    }
}
