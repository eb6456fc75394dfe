/*
 * Asks the API to unlock one game by id and stores the boolean result in unLockGameResult.
 */
package app.parental

suspend fun UnLockGameCoroutine(gameId: Long, managerf: GameManagerModel) {
    val map = hashMapOf<String, Any>()
    map["gameId"] = gameId
    val result = managerf.metaApiService.unLockGame(map)
    managerf.unLockGameResult.value = result.data.toBoolean()
}
