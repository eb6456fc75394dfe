/*
 * Loads one appraise record for the given content and, on success, splices it into the view
 * model's comment list as a new comment. run() collects the repository flow with
 * InsertCommentCollector. Each emitted result is first reported through the view model's report
 * callback. On success the collector edits the list in place, bumps the detail id counter, and
 * sets a status-and-list pair so that observers can refresh only the inserted range.
 */
package app.ugc.detail

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.appraise.GameAppraiseData
import com.meta.box.data.model.community.ArticleLoadStatus
import com.meta.box.data.model.game.ugc.UgcCommentReply
import kotlinx.coroutines.flow.FlowCollector

class InsertCommentSuspend(
    private val viewModel: UgcDetailViewModel,
    private val content: String
) {
    suspend fun run() {
        viewModel.metaRepository.getAppraiseDetail(content).collect(InsertCommentCollector(viewModel, content))
    }
    class InsertCommentCollector(
        private val viewModel: UgcDetailViewModel,
        private val content: String
    ) : FlowCollector<DataResult<GameAppraiseData>> {
        override suspend fun emit(result: DataResult<GameAppraiseData>) {
                    // Success needs both the success flag and non-null data; otherwise only the
                    // report runs and the list stays untouched.
                    val success = result.isSuccess && result.data != null
                    viewModel.reportCallback.dispatch(DispatchPublishResult(result, success))
                        if (success) {
                            viewModel.commentReplyList.add(content)
                            val commentPair = viewModel.commentRepliesLiveData.value
                            // The current list is cast and mutated in place; a null pair or a null
                            // list starts a new ArrayList instead.
                            val commentList = (commentPair?.second as MutableList<UgcCommentReply>?) ?: ArrayList()
                            val originalSize = commentList.size
                            // the new comment goes below a pinned comment and its replies
                            val firstIndex = if (originalSize == 0) 0 else {
                                // Example: a pinned first comment with displaySize 3 gives
                                // firstIndex 3, so the new comment lands at 3, two replies land at
                                // 4 and 5, and addedCount is 3.
                                if (commentList[0].comment.top) commentList[0].displaySize else 0
                            }
                            val newComment = UgcCommentReply(result.data!!)
                            commentList.add(firstIndex, newComment)
                            // at most two replies are shown under the new comment
                            val newReplies = result.data.replyCommonPage?.dataList?.take(2) ?: emptyList()
                            var insertIndex = firstIndex + 1
                            ArrayList(newReplies).forEach { reply ->
                                commentList.add(insertIndex, UgcCommentReply(result.data, reply))
                                insertIndex++
                            }
                            val addedCount = commentList.size - originalSize
                            ArticleLoadStatus("insertComment", firstIndex, addedCount, LoadType.Update).let { status ->
                                    viewModel.detailIdLiveData.value = (viewModel.detailIdLiveData.value ?: 0L) + 1L
                                    viewModel.commentRepliesLiveData.value = Pair(status, commentList)
                            }
                        }
        }
    }
}
