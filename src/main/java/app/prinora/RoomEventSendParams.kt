/*
 * Fills an analytics parameter map with the room fragment's game id and name, plus the type and
 * location given at construction.
 */
package app.prinora

import com.meta.box.ui.detail.room2.TSGameRoomFragment

class RoomEventSendParams(
    private val fragment: TSGameRoomFragment,
    private val type: Int,
    private val location: Int
) : Function1<MutableMap<String, Any?>, Unit> {
    override fun invoke(map: MutableMap<String, Any?>) {
        map["gameid"] = fragment.gameId
        map["gamename"] = fragment.gameName
        map["type"] = type
        map["location"] = location
    }

}
