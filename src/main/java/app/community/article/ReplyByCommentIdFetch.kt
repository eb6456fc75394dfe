/*
 * Loads a page of 20 replies for a comment into the separate reply list held in replyListData.
 * fetch builds the request and collects the repository flow. For each emission, the collector
 * combines the current list with the new page, marks whether the page was a refresh, and publishes
 * the resulting pair.
 */
package app.community.article

import app.util2.AppUtils.buildPagingState

import app.util2.AppUtils
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.community.Reply
import kotlinx.coroutines.flow.FlowCollector

class ReplyByCommentIdFetch(
    private val commentId: String,
    private val resourceId: String,
    private val replyId: String,
    private val viewModel: ArticleDetailViewModel,
    private val refresh: Boolean
) {
    class ReplyByCommentIdCollector(
        private val viewModel: ArticleDetailViewModel,
        private val refresh: Boolean
    ) : FlowCollector<DataResult<List<Reply>>> {
        override suspend fun emit(value: DataResult<List<Reply>>) {
            // The current list, the new page, the refresh flag, the whole result and an empty-page
            // flag go to buildPagingState; the pair it returns becomes the new value.
            val pagingState = (viewModel.replyListData.value?.second as List<Reply>?).buildPagingState(
                value.data,
                refresh,
                value,
                value.data.isNullOrEmpty()
            )
            // isUsed is true only for load-more pages and false after a refresh.
            pagingState.first.isUsed = !refresh
            viewModel.replyListData.value = pagingState
        }
    }

    suspend fun fetch() {
        val map = mapOf(
            "commentId" to commentId,
            "resourceId" to resourceId,
            "replyNum" to "20",
            "moduleType" to "BBS",
            "replyId" to replyId
        )
        val flow = viewModel.metaRepository.getReplyList(map)
        flow.collect(
            ReplyByCommentIdCollector(
                viewModel, refresh
            )
        )
    }
}
