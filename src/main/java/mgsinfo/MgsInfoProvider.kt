package mgsinfo

import org.json.JSONObject

/**
 * The "mgs" section of a game start's extra info: the game id and package name the MGS layer runs
 * under (TSLaunchParams.setSessionInfo fills them). Empty values are left out of the JSON.
 */
class MgsInfoProvider {
    var gameId: String = ""
    var packageName: String = ""

    fun toJson(): JSONObject {
        return JSONObject().also {
            if (gameId.isNotEmpty()) it.put("gameId", gameId)
            if (packageName.isNotEmpty()) it.put("packageName", packageName)
        }
    }
}
