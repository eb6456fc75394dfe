/*
 * Sends a reply to a comment and, for each result the repository flow emits, reports the outcome
 * and updates the lists that can show the reply. If the comment under the selected reply is the
 * one answered, the reply is added to commentListLiveData and commentCountLiveData goes up by one.
 * Then, in commentRepliesLiveData, it finds the comment, adds the reply to its inline preview when
 * there is room, and updates the reply total. Finally it posts a load status that tells observers
 * which row changed.
 */
package app.ugc.detail

import app.account.LoadStatusUtils
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.appraise.AddAppraiseReplyRequest
import com.meta.box.data.model.appraise.AppraiseReply
import com.meta.box.data.model.appraise.AppraiseReplyExpend
import com.meta.box.data.model.community.ArticleLoadStatus
import com.meta.box.data.model.community.LabelInfo
import com.meta.box.data.model.game.ugc.UgcCommentReply
import kotlinx.coroutines.flow.FlowCollector

suspend fun insertReply(viewModel: UgcDetailViewModel, parentId: String, gameId: String, commentId: String, replyItem: AppraiseReply?, articleId: String?, articleType: String, info: LabelInfo?) {
    val request = AddAppraiseReplyRequest(parentId, gameId, commentId, replyItem?.uid, replyItem?.nickname, replyItem?.replyId)
    val flow = viewModel.metaRepository.addAppraiseReply(request)
    flow.collect(object : FlowCollector<DataResult<String>> {
        override suspend fun emit(value: DataResult<String>): Unit {
            // Success also needs a non-blank id, because that id becomes the replyId of the
            // inserted reply.
            val isSuccess = value.isSuccess && value.data?.isNotBlank() == true
            if (isSuccess) {
                EventTracker.trackEvent(EventCatalog.UGC_REPLY_PUBLISH_SUCCESS, "gameid" to viewModel.detailId, "reviewid" to value.data!!, "reviewtype" to 1L)
            }
            // Both dispatchers run on every emission, failures included.
            viewModel.reportCallback.dispatch(PublishResultDispatcher(value, isSuccess))
            viewModel.replyCallback.dispatch(LoginStateDispatcher(isSuccess))
            // -1 means the count was not taken from commentCountLiveData, so the total update
            // below increments the stored total instead.
            var finalCount = -1L
            val comment = viewModel.selectedReplyLiveData.value?.comment
            if (comment?.commentId == commentId && isSuccess) {
                val currentCount = viewModel.commentCountLiveData.value ?: 0L
                finalCount = currentCount + 1L
                viewModel.mutedCommentIds.add(value.data!!)
                val listResult = viewModel.commentListLiveData.value
                // With no stored list, the reply goes into a new empty list.
                val list = listResult?.second as MutableList<UgcCommentReply>? ?: ArrayList()
                // Insert right after the reply being answered, or at the top
                val insertIndex = if (replyItem != null) {
                    // Example: if the answered reply is at index 3, the new one goes to 4; if it
                    // is not found, it goes to 0.
                    list.indexOfFirst { it.reply?.replyId == replyItem.replyId }.let { if (it != -1) it + 1 else 0 }
                } else 0
                // The reply's target is the answered reply's id, or the comment id when replying
                // to the comment itself.
                list.add(insertIndex, UgcCommentReply(comment, AppraiseReply(value.data!!, gameId, articleId, articleType, null, parentId, 0, true, replyItem?.replyId ?: commentId, replyItem?.nickname, System.currentTimeMillis(), replyItem?.uid, 0L, commentId, info)))
                viewModel.commentCountLiveData.value = finalCount
                LoadStatusUtils.postLoadStatus(ArticleLoadStatus("insertReply", insertIndex, 1, LoadType.Update), list, viewModel.commentListLiveData)
            }
            val commentListResult = viewModel.commentRepliesLiveData.value
            // With no list, nothing is posted for the replies view.
            val commentItems = commentListResult?.second as? MutableList<UgcCommentReply> ?: return
            val replyIndex = UgcDetailViewModel.indexOfComment(commentId, commentItems)
            // If the comment is not in this list, nothing is posted either.
            if (replyIndex == -1) return
            val statusLoad = if (isSuccess) {
                val commentItem = commentItems[replyIndex]
                val appraiseReplyItem = AppraiseReply(value.data!!, gameId, articleId, articleType, null, parentId, 0, true, replyItem?.replyId ?: commentId, replyItem?.nickname, System.currentTimeMillis(), replyItem?.uid, 0L, commentId, info)
                // A missing preview or data list starts empty; it is changed in place and written
                // back to the comment.
                var replyExpend = commentItem.comment.replyCommonPage ?: AppraiseReplyExpend(0L, ArrayList())
                var dataList = replyExpend.dataList ?: ArrayList()
                var shouldUpdateCount = false
                // The comment shows at most two replies inline
                if (dataList.size < 2) {
                    dataList.add(0, appraiseReplyItem)
                    replyExpend.dataList = dataList
                    shouldUpdateCount = true
                }
                // Example: if finalCount was set to 6 above, the total becomes 6; otherwise a
                // stored total of 3 becomes 4.
                replyExpend.total = if (finalCount == -1L) replyExpend.total + 1L else finalCount
                commentItem.comment.replyCommonPage = replyExpend
                if (shouldUpdateCount) {
                    val updateIndex = replyIndex + 1
                    // The new row goes directly after the comment's row, matching its first place
                    // in the preview. For example, with the comment at 5, the reply row goes to 6.
                    commentItems.add(updateIndex, UgcCommentReply(commentItem.comment, appraiseReplyItem))
                    ArticleLoadStatus("insertReply", updateIndex, 1, LoadType.Update)
                } else {
                    // When the preview is full, no row is added; only this comment's last row is
                    // refreshed so that it shows the new count.
                    val lastIndex = commentItems.indexOfLast { it.comment.commentId == commentId }
                    if (lastIndex == -1) return
                    ArticleLoadStatus("updateReplyCount", lastIndex, 1, LoadType.Update)
                }
            } else {
                // On failure the list is unchanged and a Fail status with an empty tag is posted.
                ArticleLoadStatus("", 0, 0, LoadType.Fail)
            }
            LoadStatusUtils.postLoadStatus(statusLoad, commentItems, viewModel.commentRepliesLiveData)
        }
    })
}
