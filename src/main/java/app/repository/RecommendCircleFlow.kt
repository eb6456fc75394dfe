/*
 * Exposes a paged recommendation request as a cold flow that emits one wrapped result each time it
 * is collected.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import kotlinx.coroutines.flow.flow

class RecommendCircleFlow(
    private val repository: MetaApiHolder2,
    private val pageIndex: Int,
    private val pageSize: Int,
    private val forceRefresh: Boolean,
    private val cursor: String?,
    private val lastCircleId: Long?,
) {
    operator fun invoke() = flow {
        emit(DataSource2.getDataResult {
            // All five paging values are forwarded unchanged; cursor and lastCircleId may be null.
            repository.metaApi.J4(pageIndex, pageSize, forceRefresh, cursor, lastCircleId)
        })
    }
}
