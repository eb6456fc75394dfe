/*
 * Loads one page of a target's comments. invoke resets the page on refresh, asks the repository
 * for that page's flow and hands each emitted result to CommentFeedCollector. The collector
 * advances pageIndex on success and merges the page into the view model's LiveData through
 * buildPagingState.
 */
package app.community.comment

import app.util2.AppUtils.buildPagingState
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.community.HomepageCommentFeedInfo
import com.meta.box.data.model.community.HomepageCommentFeedResult
import kotlinx.coroutines.flow.FlowCollector

class LoadCommentsCoroutine(
    private val refresh: Boolean,
    private val viewModel: HomepageCommentViewModel,
    private val targetId: String
) {
    // 声明挂起函数
    suspend operator fun invoke() {
        if (refresh) {
            viewModel.pageIndex = 1
        }
        // pageIndex is read after the reset, so a refresh always requests page 1.
        val flow = viewModel.repository.fetchHomepageComments(
            targetId,
            viewModel.pageIndex
        )
        flow.collect(CommentFeedCollector(viewModel, refresh))
    }

    // 定义数据结果收集器
    class CommentFeedCollector(
        private val viewModel: HomepageCommentViewModel,
        private val refresh: Boolean
    ) : FlowCollector<DataResult<HomepageCommentFeedResult>> {

        override suspend fun emit(value: DataResult<HomepageCommentFeedResult>) {
            if (value.isSuccess) {
                // This is incremented before the state is built, so the next fetch asks for the
                // following page. A failure leaves the index as it was, so a later call requests
                // the same page again.
                viewModel.pageIndex++
            }
            val liveData = this.viewModel.resultLazy.value
            // The previous list comes from the current LiveData value and is null before anything
            // has loaded.
            val currentList = viewModel.resultLazy.value.value?.second as MutableList<HomepageCommentFeedInfo>?
            val newItems = value.data?.dataList
            // An empty or missing dataList marks the end of paging, so a result with no data also
            // gives true.
            val isEnd = value.data?.dataList.isNullOrEmpty()
            liveData.value = currentList.buildPagingState(
                newItems,
                refresh,
                value,
                isEnd
            )
        }
    }
}
