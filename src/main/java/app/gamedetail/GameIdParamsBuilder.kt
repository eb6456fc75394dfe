/*
 * Writes the game id under the "gameid" key of an analytics parameter map.
 */
package app.gamedetail

class GameIdParamsBuilder(private val gameId: Long) : (MutableMap<String, Any>) -> Unit {
    override fun invoke(params: MutableMap<String, Any>) {
        params["gameid"] = gameId
    }
}
