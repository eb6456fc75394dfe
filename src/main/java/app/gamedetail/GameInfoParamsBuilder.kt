/*
 * Adds the game id and name to an analytics parameter map as "gameid" and "gamename".
 */
package app.gamedetail

class GameInfoParamsBuilder(private val gameId: Long, private val gameName: String) :
    (MutableMap<String, Any>) -> Unit {
    override fun invoke(params: MutableMap<String, Any>) {
        params["gameid"] = gameId
        params["gamename"] = gameName
    }
}
