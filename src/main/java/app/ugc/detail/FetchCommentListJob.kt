/*
 * Fetches a page of top-level comments and flattens it into a list where each comment is followed
 * by at most two of its replies. run resets paging on refresh, or declines while a load is
 * pending. It then collects the repository flow into CommentListCollector, which picks the pinned
 * comment, drops comments already loaded and publishes the merged paging state.
 */
package app.ugc.detail

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.appraise.GameAppraiseRequest
import com.meta.box.data.model.appraise.GameAppraiseResult
import com.meta.box.data.model.game.ugc.UgcCommentReply
import app.util2.AppUtils.buildPagingState
import kotlinx.coroutines.flow.FlowCollector

class FetchCommentListJob(
    private val refresh: Boolean,
    private val viewModel: UgcDetailViewModel,
    private val commentKey: String,
    private val topCommentId: String?,
) {

    suspend fun run() {
        // A refresh always proceeds: it forgets loaded ids, marks loading and restarts at page 1.
        // A non-refresh call is dropped while isLoading is set.
        if (refresh) {
            viewModel.loadedCommentIds.clear()
            viewModel.isLoading = true
            viewModel.pageIndex =1
        } else if (viewModel.isLoading) {
            return
        }
        viewModel.apply {
            metaRepository.getAppraiseList(
                GameAppraiseRequest(
                    viewModel.pageIndex,
                    10,
                    3,
                    commentKey,
                    viewModel.commentSortType,
                    emptyList(),
                    false,
                    if (hasMore) topCommentId else null
                )
            ).collect(CommentListCollector(viewModel, topCommentId, refresh))
        }

    }

    class CommentListCollector(
        private val viewModel: UgcDetailViewModel,
        private val topCommentId: String?,
        private val refresh: Boolean
    ) :
        FlowCollector<DataResult<GameAppraiseResult>> {
        override suspend fun emit(result: DataResult<GameAppraiseResult>) {
            // A page-append result that arrives while a refresh is loading is discarded, so it
            // cannot mix with the new first page.
            if (viewModel.isLoading && !refresh) {
                return
            }
            viewModel.apply {
                isLoading = false
                if (result.isSuccess) {
                    // The page index moves only on success, so a failed page is requested again on
                    // the next call.
                    viewModel.pageIndex += 1
                }
                var list: List<UgcCommentReply>? = null
                val dataList = result.data?.dataList
                if (dataList != null) {
                    gameName = null
                    // Picks the pinned id. It is the second item when more pages exist,
                    // topCommentId is given and only item two is flagged top. Otherwise it is the
                    // first item on a refresh when that item is flagged, and otherwise null. For
                    // example, a refresh returning [A flagged top, B] gives A.
                    val gameId = if (hasMore && !topCommentId.isNullOrBlank() && dataList.size >= 2 && !dataList[0].top && dataList[1].top) {
                        dataList[1].commentId
                    } else {
                        if (refresh && dataList.size >= 1 && dataList[0].top) {
                            dataList[0].commentId
                        } else {
                            null
                        }
                    }
                    this.gameId = gameId
                    list = buildList {
                        dataList.forEach {
                            if (!loadedCommentIds.contains(it.commentId)) {
                                // Only the comment matching the gameId chosen above keeps its top
                                // flag, and only on a refresh.
                                it.top = it.top && refresh && it.commentId == viewModel.gameId
                                add(UgcCommentReply(it))
                                if (it.replyCommonPage?.dataList != null) {
                                    // only the first two replies are shown and kept
                                    val replies = ArrayList(it.replyCommonPage?.dataList?.take(2) ?: emptyList())
                                    addAll(replies.map { reply ->
                                        UgcCommentReply(it, reply)
                                    })
                                    it.replyCommonPage?.dataList = replies
                                }
                                loadedCommentIds.add(it.commentId)
                            }
                        }
                    }
                    if (refresh) {
                        // The total count is published only on a refresh.
                        detailIdLiveData.value = result.data!!.total
                    }
                }
                val originList = viewModel.commentRepliesLiveData.value?.second
                // The new entries are merged into the previous list, and end counts as false when
                // the result has no data.
                commentRepliesLiveData.value = originList.buildPagingState(
                    list,
                    refresh,
                    result,
                    result.data?.end == true
                )
            }
        }
    }

}
