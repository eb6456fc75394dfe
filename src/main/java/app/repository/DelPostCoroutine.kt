/*
 * Calls the delete-post API for one resource and emits the resulting DataResult to the flow's
 * collector.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun FlowCollector<DataResult<Any?>>.DelPostCoroutine(
    repository: CommunityRepository,
    resId: String
) {
    // The request body carries only the resId key.
    val mapOf = mapOf("resId" to resId)
    DelPost@ run {
        val getDataResult = DataSource2.instance.getDataResult { repository.metaApi.deletePost(mapOf) }
        emit(getDataResult)
    }
}
