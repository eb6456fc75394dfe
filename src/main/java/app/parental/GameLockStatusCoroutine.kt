/*
 * Asks the repository which of the given game ids are locked, sending them as a JSON array under
 * gameIdList, and passes the returned id strings to the callback. A failed call yields an empty
 * list, while success with null data calls nothing.
 */
package app.parental

import com.google.gson.Gson
import com.google.gson.JsonArray

internal class GameLockStatusCoroutine(
    private val gameIds: List<Long>,
    private val manager: GameManagerSearchViewModel,
    private val callback: Function1<List<String>, Unit>
) {
    suspend fun run() {
        val body = hashMapOf<String, JsonArray>().also { map: HashMap<String, JsonArray> ->
            val array = Gson().toJsonTree(gameIds).asJsonArray
            map["gameIdList"] = array
        }
        val result = manager.metaRepository.fetchGameLockStatus(body)
        if (result.isSuccess) {
            val ids = result.data as List<String>?
            if (ids != null) {
                callback(ids)
            }
        } else {
            callback(emptyList())
        }
    }
}
