/*
 * Asks the API to unlock one tag by id and stores the boolean result in unLockTagResult.
 */
package app.parental

suspend fun UnLockTagCoroutine(tagId: Long, manager: GameManagerModel) {
    val map = hashMapOf<String, Any>()
    map["tagId"] = tagId
    val result = manager.metaApiService.unLockTag(map)
    manager.unLockTagResult.value = result.data.toBoolean()
}
