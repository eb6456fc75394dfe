/*
 * Fills an analytics map with the setting fragment's game id as a string and its game name, the
 * same keys RoomSettingSendParams writes.
 */
package app.prinora

import com.meta.box.ui.detail.room2.TSGameRoomSettingFragment

class RoomSettingShareParams(
    private val fragment: TSGameRoomSettingFragment
) : Function1<MutableMap<String, Any?>, Unit> {
    override fun invoke(map: MutableMap<String, Any?>) {
        map["gameid"] = fragment.args.gameId.toString()
        map["gamename"] = fragment.args.gameName
    }
}
