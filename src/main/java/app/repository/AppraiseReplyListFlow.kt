/*
 * Builds a reply-list request from the constructor's paging and filter values, runs it through
 * DataSource2.getDataResult, and emits that result into the caller's collector.
 */
package app.repository

import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.appraise.AppraiseReplyListRequest
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow block that requests a page of appraise replies and emits the wrapped result.
 */
class AppraiseReplyListFlow(
    val repository: GameAppraiseRepository,
    val page: Int,
    val pageSize: Int,
    val appraiseId: String,
    val parentId: String,
    val reverse: Boolean
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val result = DataSource2.getDataResult {
            repository.metaApi.getAppraiseReplyList(
                AppraiseReplyListRequest(page, pageSize, appraiseId, parentId, reverse)
            )
        }
        // Emits one value per invocation, only after the request block has returned.
        collector.emit(result)
    }
}
