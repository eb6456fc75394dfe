/*
 * Fills an analytics map with the fragment's game ID and game name under "gameid" and "gamename".
 */
package app.prinora

import com.meta.box.ui.detail.room2.TSGameRoomFragment

class RoomAnalyticsSender(
    private val fragment: TSGameRoomFragment,
) : (MutableMap<String, Any>) -> Unit {

    override fun invoke(map: MutableMap<String, Any>) {
        map["gameid"] = fragment.gameId
        map["gamename"] = fragment.gameName
    }
}
