/*
 * Asks the API which of the given tag ids are locked, sets isLock on each matching category in
 * place, and then publishes the list.
 */
package app.parental

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.parental.GameCategoryInfo

suspend fun GameCategoryLockSuspend(
    model: GameManagerModel,
    tagIds: List<Long>,
    categories: List<GameCategoryInfo>
) {
    val data: DataResult<List<String>> =
        model.metaApiService.queryLockedCategories(
            HashMap<String, JsonArray>().apply {
                put("tagIdList", Gson().toJsonTree(tagIds).asJsonArray)
            }
        )
    if (data.isSuccess) {
        // Every category whose tag id is reported back is marked as locked
        data.data?.forEach { tagId ->
            categories.filter {
                it.tagId == tagId.toLong()
            }.forEach {
                it.isLock = true
            }
        }
    }
    // Reached on failure too, so the list is published with its isLock values left as they were.
    model.categoryLockData.value = categories
}
