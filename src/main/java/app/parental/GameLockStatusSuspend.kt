/*
 * Asks the API which of the given game ids are locked, sets isLock on the matching items across
 * the paged list's allList, and then publishes that list.
 */
package app.parental

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.MyGameItem
import app.result.PagedList

suspend fun GameLockStatusSuspend(
    gameIds: List<Long>,
    model: GameManagerModel,
    myGamePageList: PagedList<MyGameItem>
) {
    val data: DataResult<List<String>> =
        model.metaApiService.queryLockedGames(
            HashMap<String, JsonArray>().apply {
                put("gameIdList", Gson().toJsonTree(gameIds).asJsonArray)
            }
        )
    if (data.isSuccess) {
        // Every game whose id is reported back is marked as locked
        data.data?.forEach { gameId ->
            myGamePageList.allList.filter {
                it.gameId == gameId.toLong()
            }.forEach {
                it.isLock = true
            }
        }
    }
    // Runs whether or not the query succeeded, so a failure still publishes the list with its
    // isLock flags unchanged.
    model.gameLockData.value = myGamePageList
}
