/*
 * Fetches the next page of replies for the current selection and appends them to the comment list
 * state. Results that arrive after the selection or sort value has changed are dropped as stale.
 * mutedCommentIds holds every reply id already added, so a reply repeated across pages is shown
 * only once.
 */
package app.ugc.detail

import app.result.RecommendState as LoadStatus
import app.util2.AppUtils.buildPagingState
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.game.ugc.UgcCommentReply

/**
 * 加载更多回复
 */
suspend fun UgcDetailViewModel.loadMoreReplies() {
    val currentSort = sortType
    // Returns at once when there is no selection or no selected comment, without any request.
    val currentSelection = (reportAction ?: return).first
    val currentComment = selectedReplyLiveData.value?.comment ?: return
    metaRepository.getAppraiseReplyList(currentSort, currentSelection, null, false).collect {
        // Re-read on each emission, since both values may change while the request runs.
        val latestSelection = reportAction ?: return@collect
        if (latestSelection.first != currentSelection) return@collect
        if (sortType != currentSort) return@collect
        val loadStateLiveData = commentListLiveData
        if (it.isSuccess && it.data != null) {
            val markData = buildList {
                it.data?.dataList?.forEach { commentReply ->
                    if (!mutedCommentIds.contains(commentReply.replyId)) {
                        add(UgcCommentReply(currentComment, commentReply))
                        // Recording the id here also drops repeats within the same page.
                        mutedCommentIds.add(commentReply.replyId)
                    }
                }
            }
            // Bumped only on success, so any result still in flight for the old value is then
            // rejected as stale.
            sortType++
            loadStateLiveData.value = loadStateLiveData.value?.second.buildPagingState(
                markData, false, it, it.data?.end == true
            )
        } else {
            // On failure the existing list is kept and only the status becomes Fail with the
            // server message.
            loadStateLiveData.value = Pair(LoadStatus(
                    message = it.message,
                    status = LoadType.Fail
                ), loadStateLiveData.value?.second)
        }
    }
}
