/*
 * On a successful reply deletion, rebuilds the comment list with the parent comment's reply page
 * minus that reply and posts it as an update; on failure it posts the result message.
 */
package app.appraise

import app.result.RecommendState
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import kotlinx.coroutines.flow.FlowCollector

class DeleteReplyCollector(
    private val viewModel: AppraiseViewModel,
    private val commentId: String,
    private val replyId: String
) : FlowCollector<DataResult<Boolean>> {

    override suspend fun emit(value: DataResult<Boolean>) {
        if (value.isSuccess) {
            val currentState = viewModel.commentsLiveData.value
            // Any missing link (no state, no matching comment, no reply page) drops the update
            // silently.
            val comments = currentState?.second?.toMutableList() ?: return
            val targetComment = comments.find { it.commentId == commentId } ?: return
            val currentReplyPage = targetComment.replyCommonPage ?: return
            val updatedReplyPage = currentReplyPage.copy()
            updatedReplyPage.dataList?.let { replies ->
                replies.removeAll { it.replyId == replyId }
            }
            // For example, a total of 5 becomes 4.
            updatedReplyPage.total = updatedReplyPage.total - 1
            val commentIndex = comments.indexOf(targetComment)
            if (commentIndex < 0) return
            val updatedComment = targetComment.copy(replyCommonPage = updatedReplyPage)
            comments[commentIndex] = updatedComment
            // The list comes from toMutableList, so observers receive a new list instance, tagged
            // LoadType.Update.
            val newState = Pair(RecommendState(status = LoadType.Update), comments)
            viewModel.commentsLiveData.postValue(newState)
        } else {
            viewModel.messageEvent.postValue(value.message)
        }
    }
}
