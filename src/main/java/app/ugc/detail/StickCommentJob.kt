/*
 * Sends a pin or unpin request for one comment and applies the result to the view model. The
 * collector first reports the outcome through both callbacks and the selected reply. If the
 * comment is in the loaded list, it then updates top flags, gameId and gameName, moves a newly
 * pinned comment with its replies to the front and posts a load status describing the change.
 */
package app.ugc.detail

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.community.ArticleLoadStatus
import app.account.LoadStatusUtils
import kotlinx.coroutines.flow.FlowCollector

class StickCommentJob(
    private val viewModel: UgcDetailViewModel,
    private val commentId: String,
    private val top: Boolean
) {
    suspend fun run()  {
        viewModel.metaRepository.setAppraiseTop(commentId, top).collect(
            StickCommentCollector(viewModel, commentId, top)
        )
    }

    class StickCommentCollector(private val viewModel: UgcDetailViewModel, private val commentId: String, private val top: Boolean) :
        FlowCollector<DataResult<Boolean>> {
        override suspend fun emit(result: DataResult<Boolean>) {
           // Success needs both a successful result and data equal to true, so a null or false
           // payload counts as failure.
           val isSuccess = result.isSuccess && result.data == true
            viewModel.reportCallback.dispatch(TopCommentResultCallback(result, isSuccess))
            if (viewModel.selectedReplyLiveData.value?.comment?.commentId == commentId) {
                if(isSuccess){
                    viewModel.selectedReplyLiveData.value?.comment?.top = top
                }
                viewModel.deleteCallback.dispatch(BooleanPairDispatcher(isSuccess, top))
            }
            // Returns without posting a status when no list is loaded or the comment is not in it.
            val list = viewModel.commentRepliesLiveData.value?.second
                ?: return
            val index = UgcDetailViewModel.indexOfComment(commentId, list)
            if (index == -1) {
                return
            }
            var articleLoadStatus: ArticleLoadStatus
            if (isSuccess) {
                if (top) {
                    if (viewModel.gameId.isNullOrBlank().not()) {
                        // Clears the flag on the previously pinned comment so it no longer shows
                        // as top.
                        list.firstOrNull { it.comment.commentId == viewModel.gameId }?.comment?.top = false
                    }
                    if (index == 0) {
                        // gameName keeps the previous pinned id and gameId takes the new one.
                        viewModel.gameName = viewModel.gameId
                        viewModel.gameId = list[0].comment.commentId
                        if (list[0].comment.top) {
                            return
                        }
                        list[0].comment.top = true
                        articleLoadStatus =
                            ArticleLoadStatus("topComment", 0, 1, LoadType.Update)
                    } else {
                        list[index].comment.top = true
                        viewModel.gameName = viewModel.gameId
                        viewModel.gameId = list[index].comment.commentId
                        // move the comment together with its shown replies to the top
                        val markComplete = buildList {
                            // Each removeAt(index) pulls the next entry into the same slot, so
                            // displaySize removals take the whole block. For example, index 4 with
                            // displaySize 3 moves entries 4 to 6 to positions 0 to 2.
                            for (i in index until index + list[index].displaySize) {
                                add(list.removeAt(index))
                            }
                        }
                        list.addAll(0, markComplete)
                        articleLoadStatus =
                            ArticleLoadStatus("topComment", index, markComplete.size, LoadType.Update)
                    }
                } else {
                    viewModel.gameName = null
                    viewModel.gameId = null
                    list[index].comment.top = false
                    articleLoadStatus =
                        ArticleLoadStatus("cancelTopComment", index, 1, LoadType.Update)
                }
            } else {
                // A failed request posts a Fail status with the list left as it was.
                articleLoadStatus = ArticleLoadStatus("", 0, 0, LoadType.Fail)
            }
            LoadStatusUtils.postLoadStatus(articleLoadStatus, list, viewModel.commentRepliesLiveData)
        }
    }

}
