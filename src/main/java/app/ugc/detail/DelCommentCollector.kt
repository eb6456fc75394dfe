/*
 * Handles the result of deleting one comment. It shows a toast through the view model. On success
 * it also clears the matching game fields and logs analytics. It notifies the like callback when
 * the deleted comment is the selected reply. Finally it removes the comment's rows from the
 * comment list and posts a load status.
 */
package app.ugc.detail

import app.account.LoadStatusUtils
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.community.ArticleLoadStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * 删除评论结果收集器
 */
internal class DelCommentCollector(val viewModel: UgcDetailViewModel, val commentId: String) : FlowCollector<DataResult<Boolean>> {
    override suspend fun emit(value: DataResult<Boolean>) {
        // A null or false data value counts as a failed delete even when isSuccess is set.
        val success = value.data == true
        val isResponseSuccess = value.isSuccess && success
        viewModel.reportCallback.dispatch(
            ToastDispatchLambda(isResponseSuccess, value))
        val id = commentId
        if (isResponseSuccess) {
            if (id == viewModel.gameId) {
                viewModel.gameId = null
                viewModel.gameName = null
            }
            // deletetype is 0 when the view model reports the user's own account, otherwise 1.
            EventTracker.trackWithPairs(EventCatalog.ugcCommentDelete, Pair("gameid", viewModel.detailId), Pair("reviewtype", 0L), Pair("reviewid", id), Pair("deletetype",
                if (viewModel.isOwnAccount()) {
                    0L
                } else {
                    1L
                }
            ))
        }
        val reply = viewModel.selectedReplyLiveData.value
        if (reply?.comment?.commentId == id) {
            viewModel.likeCallback.dispatch(BooleanDispatchLambda(isResponseSuccess))
        }
        val liveData = viewModel.commentRepliesLiveData
        val pair = liveData.value ?: return
        val comments = pair.second ?: return
        val index = UgcDetailViewModel.indexOfComment(
            id, comments
        )
        // Nothing is posted when the comment is not in the current list.
        if (index == -1) return
        val status: ArticleLoadStatus
        if (isResponseSuccess) {
            viewModel.loadedCommentIds.remove(id)
            val remove = comments[index]
            // A comment fills displaySize rows starting at index, and removing at index repeatedly
            // deletes them all; for example, index 3 with displaySize 2 removes the rows at 3 and
            // 4.
            for (j in index until remove.displaySize + index) {
                comments.removeAt(index)
            }
            status = ArticleLoadStatus("delComment", index, remove.displaySize, LoadType.Update)
            // Decrements the value, treating null as 0 and clamping at 0, so 0 stays 0 and 5
            // becomes 4.
            viewModel.detailIdLiveData.value = (viewModel.detailIdLiveData.value
                ?: 0L).minus(1).takeIf { it >= 0 } ?: 0
        } else {
            status = ArticleLoadStatus(value.message, 0, 0, LoadType.Fail)
        }
        LoadStatusUtils.postLoadStatus(status, comments, liveData)
    }
}
