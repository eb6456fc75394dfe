/*
 * Posts tagId to lockTag and sets lockResult to true only when the response data reads "true",
 * ignoring case.
 */
package app.parental

import java.util.HashMap

suspend fun GameManagerModel.lockTag(tagId: Long) {
    val hashMap = HashMap<String, Long>().apply {
        this["tagId"] = tagId
    }
    val result = metaApiService.lockTag(hashMap)
    //更新
    this.lockResult.value = java.lang.Boolean.parseBoolean(result.data)
}
