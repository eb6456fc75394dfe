/*
 * Fills an event map with the game id as a string, the game name, and type 1 when isTypeOne is
 * true or 2 otherwise.
 */
package app.prinora

import com.meta.box.ui.detail.room2.TSGameRoomSettingFragment

internal class TsSettingSendTypeOne(private val fragment: TSGameRoomSettingFragment, private val isTypeOne: Boolean) : (MutableMap<String, Any>) -> Unit {
    override fun invoke(map: MutableMap<String, Any>) {
        map.put("gameid", fragment.args.gameId.toString())
        map.put("gamename", fragment.args.gameName)
        // put overwrites any type already in the map.
        map.put("type", if (this.isTypeOne) 1 else 2)
    }
}
