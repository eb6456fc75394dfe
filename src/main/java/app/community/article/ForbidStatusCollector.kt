/*
 * Publishes each forbid-status result to forbidStatusData and clears the view model's pendingFlag,
 * so fetchForbidStatus may run again.
 */
package app.community.article

import com.meta.box.data.model.community.ForbidStatusBean

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector

/** fetchForbidStatus：禁言状态刷新完成，解除请求中状态。 */
internal class ForbidStatusCollector(
    private val viewModel: ArticleDetailViewModel,
) : FlowCollector<DataResult<*>> {
    override suspend fun emit(value: DataResult<*>) {
        // 先发布 Pair(true, result.data)，复位 pendingFlag 后再发布 Pair(false, null)
        val result = value
        // The safe cast gives null when the data is null or is not a ForbidStatusBean.
        viewModel.forbidStatusData.setValue(Pair(true, result.data as? ForbidStatusBean))
        viewModel.pendingFlag = false
        viewModel.forbidStatusData.setValue(Pair(false, null))
    }
}
