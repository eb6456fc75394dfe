/*
 * Emits one UGC game search result each time it is collected, for the given text and page.
 */
package app.repository

import com.meta.box.data.base.DataSource
import kotlinx.coroutines.flow.flow

fun searchUgcGameFlow(
    repository: CommunityRepository,
    content: String,
    page: Int,
) = flow {
    // Every value is a string, so page 2 is sent as "2".
    val hashMap = mapOf(
        "content" to content,
        "page" to "$page",
    )
    emit(
        DataSource.getDataResult {
            repository.metaApi.searchUgcGame(hashMap)
        }
    )
}
