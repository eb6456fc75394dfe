/*
 * Deletes a reply through the repository, then brings the view model's comment list, comment count
 * and reply pages in line with the result. Each emission of the delete flow is handled on its own:
 * a toast dispatch, an analytics event on success, then the flat comment list, then the reply
 * pages. The reply-page step reads fragmentCommentCount from the list step to decide whether a
 * reply missing from the pages should still update its parent comment's reply total.
 */
package app.ugc.detail

import app.account.LoadStatusUtils
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.community.ArticleLoadStatus

suspend fun delReply(viewModel: UgcDetailViewModel, replyId: String) {
    val flow = viewModel.metaRepository.deleteGameAppraiseReply(replyId)

    flow.collect { result ->
        val isSuccess = result.isSuccess && result.data == true
        // The toast callback is dispatched for every emission, whether it succeeded or not.
        viewModel.reportCallback.dispatch(ToastDispatchLambda(isSuccess, result))

        if (isSuccess) {
            EventTracker.trackWithPairs(
                EventCatalog.REPLY_DELETE,
                Pair("gameid", viewModel.detailId),
                Pair("reviewtype", 1L),
                Pair("reviewid", replyId),
                Pair("deletetype", if (viewModel.isOwnAccount()) 0L else 1L)
            )
        }

        // Stays -1 unless the reply was found among the comments
        var fragmentCommentCount = -1L
        viewModel.commentListLiveData.value?.let {
            val commentList = it.second
            if (isSuccess && commentList != null) {
                val index = commentList.indexOfFirst { comment -> comment.id == replyId }
                if (index != -1) {
                    val count = (viewModel.commentCountLiveData.value ?: 0L).minus(1)
                    fragmentCommentCount = count
                }
                if (index != -1) {
                    // The new count is the count LiveData minus one, clamped at zero: 5 gives 4,
                    // and 0 gives -1 and then 0.
                    fragmentCommentCount = fragmentCommentCount.coerceAtLeast(0)
                    viewModel.mutedCommentIds.remove(replyId)
                    commentList.removeAt(index)
                    viewModel.commentCountLiveData.value = fragmentCommentCount
                    val commentData = ArticleLoadStatus("delReply", index, 1, LoadType.Update)
                    LoadStatusUtils.postLoadStatus(commentData, commentList, viewModel.commentListLiveData)
                }
            }
        }

        viewModel.commentRepliesLiveData.value?.let {
            val commentRepliesList = it.second
            if (commentRepliesList != null) {
                val commentData = if (isSuccess) {
                    val index = commentRepliesList.indexOfFirst { comment ->
                        comment.reply?.replyId == replyId
                    }
                    if (index == -1) {
                        if (fragmentCommentCount == -1L) {
                            // return@collect ends only this emission's handling, and collection of
                            // the flow goes on; here the reply was not removed from the comment
                            // list either, so nothing is posted.
                            return@collect
                        }
                        val selectedId = viewModel.selectedReplyLiveData.value?.id ?: return@collect
                        val mainCommentIndex =
                            commentRepliesList.indexOfLast { comment -> comment.comment.commentId == selectedId }
                                .takeIf { index2 -> index2 != -1 } ?: return@collect
                        commentRepliesList[mainCommentIndex].comment.replyCommonPage?.total =
                            fragmentCommentCount
                        ArticleLoadStatus(
                            "updateReplyCount",
                            mainCommentIndex,
                            1,
                            LoadType.Update
                        )
                    } else {
                        val comment = commentRepliesList.removeAt(index)
                        comment.comment.replyCommonPage?.total =
                            ((comment.comment.replyCommonPage?.total
                                ?: 0L) - 1).coerceAtLeast(0L)
                        comment.comment.replyCommonPage?.dataList?.remove(comment.reply)
                        ArticleLoadStatus("delReply", index, 1, LoadType.Update)
                    }
                } else {
                    ArticleLoadStatus("", 0, 0, LoadType.Fail)
                }
                LoadStatusUtils.postLoadStatus(commentData, commentRepliesList, viewModel.commentRepliesLiveData)
            }
        }
    }

}
