/*
 * Fills an event map with the game id as a string and the game name, adding no type key, unlike
 * the TypeOne and TypeTwo fillers.
 */
package app.prinora

import com.meta.box.ui.detail.room2.TSGameRoomSettingFragment

internal class TsSettingSendBasic(private val fragment: TSGameRoomSettingFragment) : (MutableMap<String, Any>) -> Unit {
    override fun invoke(map: MutableMap<String, Any>) {
        map.put("gameid", fragment.args.gameId.toString())
        map.put("gamename", fragment.args.gameName)
    }
}
