package gameinfo

import org.json.JSONArray
import org.json.JSONObject

/**
 * The "game" section of a game start's extra info: the game expand the server returned
 * (MappedLaunchFlow copies it from MWLaunchGameExpand). Empty values are left out of the JSON.
 */
class GameInfoProvider {
    var gameCode: String = ""
    var displayName: String = ""
    var expand: String = ""
    var packageName: String = ""
    var gameTags: List<Int> = emptyList()

    fun toJson(): JSONObject {
        return JSONObject().also {
            if (gameCode.isNotEmpty()) it.put("gameCode", gameCode)
            if (displayName.isNotEmpty()) it.put("displayName", displayName)
            if (expand.isNotEmpty()) it.put("expand", expand)
            if (packageName.isNotEmpty()) it.put("packageName", packageName)
            if (gameTags.isNotEmpty()) it.put("gameTags", JSONArray(gameTags))
        }
    }
}
