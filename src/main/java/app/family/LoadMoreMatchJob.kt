/*
 * Fetches the page at the view model's current pageIndex, raising isLoadingMore before the request
 * starts. Every emitted result is passed to the view model's handleResult with false as its second
 * argument.
 */
package app.family

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.editor.family.MyBrataVelResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * 加载更多数据任务 - 调用API并处理结果
 */
class LoadMoreMatchJob(
    private val viewModel: MyFamilyMatchViewModel,
) {

    suspend fun run() {
        // Set before the fetch, so the flag is already up while the request runs; this job never
        // clears it.
        viewModel.isLoadingMore = true

        viewModel.repository.fetchBrataVelMessages(viewModel.pageIndex)
            .collect(LoadMoreResultCollector(viewModel))
    }

    private class LoadMoreResultCollector(private val viewModel: MyFamilyMatchViewModel) : FlowCollector<DataResult<MyBrataVelResult?>> {

        override suspend fun emit(value: DataResult<MyBrataVelResult?>) {
            viewModel.handleResult(value, false)
        }
    }
}
