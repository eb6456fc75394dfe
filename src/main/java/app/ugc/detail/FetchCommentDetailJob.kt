/*
 * Loads one comment's detail and a page of its replies, joins the two repository flows with
 * combine and publishes the merged outcome to the view model's live data. On success, new replies
 * are de-duplicated and appended to the existing list. On failure, the list is replaced by a
 * failed state.
 */
package app.ugc.detail

import app.util2.AppUtils.buildPagingState
import app.result.RecommendState
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.appraise.AppraiseReplyListResult
import com.meta.box.data.model.appraise.GameAppraiseData
import com.meta.box.data.model.game.ugc.UgcCommentReply
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class FetchCommentDetailJob(private val viewModel: UgcDetailViewModel) {

    suspend fun run() {
        // Returns at once when reportAction is null; otherwise replyId is sent only when the
        // reported flag is set.
        val (data, replyId, reported) = viewModel.reportAction ?: return
        val combine = combine(
            viewModel.metaRepository.getAppraiseDetail(data),
            viewModel.metaRepository.getAppraiseReplyList(viewModel.sortType, data, if (reported) replyId else null, false)
        ) { result1: DataResult<GameAppraiseData>, result2: DataResult<AppraiseReplyListResult> ->
            if (result1.isSuccess && result1.data != null && result2.isSuccess && result2.data != null) {
                val markComplete = buildList {
                    val dataList = result2.data!!.dataList
                    if (dataList != null) {
                        for (appraiseReply in dataList) {
                            // Ids already in mutedCommentIds are skipped and every new id is
                            // added, so a reply seen on an earlier page is never listed twice.
                            if (!viewModel.mutedCommentIds.contains(appraiseReply.replyId)) {
                                add(UgcCommentReply(result1.data!!, appraiseReply))
                                viewModel.mutedCommentIds.add(appraiseReply.replyId)
                            }
                        }
                    }
                }
                val ugcDetailEntity = result1.data!!
                // The top flag survives only when this comment's id equals the view model's
                // gameId.
                ugcDetailEntity.top = ugcDetailEntity.top && ugcDetailEntity.commentId == viewModel.gameId
                // sortType is passed first to the reply-list request, so each successful merge
                // advances the next request by one.
                viewModel.sortType++
                viewModel.selectedReplyLiveData.value = UgcCommentReply(result1.data!!)
                viewModel.commentCountLiveData.value = result2.data!!.total
                viewModel.commentListLiveData.value = viewModel.commentListLiveData.value?.second.buildPagingState(
                    markComplete,
                    false,
                    result2,
                    result2.data!!.end
                )
            } else {
                // The message comes from the detail result when that failed, otherwise from the
                // reply result.
                viewModel.commentListLiveData.value = Pair(
                    RecommendState(
                        if (result1.isSuccess) result2.message else result1.message,
                        0,
                        LoadType.Fail
                    ),
                    null
                )
            }
        }
        // combine is cold: collecting it starts both requests and suspends until both flows
        // finish.
        combine.collect()
    }
}
