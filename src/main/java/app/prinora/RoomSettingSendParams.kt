/*
 * Adds the setting fragment's game id, converted to a string, and its game name to an analytics
 * parameter map.
 */
package app.prinora

import com.meta.box.ui.detail.room2.TSGameRoomSettingFragment

class RoomSettingSendParams(
    private val fragment: TSGameRoomSettingFragment
) : Function1<MutableMap<String, Any?>, Unit> {
    override fun invoke(params: MutableMap<String, Any?>) {
        params["gameid"] = fragment.args.gameId.toString()
        params["gamename"] = fragment.args.gameName
    }

}
