/*
 * Sends the comment's likeIt state to the repository, then in dialog mode copies the new like
 * count and opinion into the matching reply and posts an update for that single item.
 */
package app.ugc.detail

import app.account.LoadStatusUtils
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.community.ArticleLoadStatus
import com.meta.box.data.model.game.ugc.UgcCommentReply

internal suspend fun likeCommentCoroutine(viewModel: UgcDetailViewModel, comment: UgcCommentReply, isDialog: Boolean) {
    // collect {} only drains the flow, so its results are ignored here.
    viewModel.metaRepository.likeComment(comment.id, comment.likeIt).collect {}
    if (!isDialog) return
    val replies = viewModel.commentRepliesLiveData.value?.second ?: return
    val idx = UgcDetailViewModel.indexOfComment(comment.id, replies)
    if (idx != -1) {
        replies[idx].comment.likeCount = comment.comment.likeCount
        replies[idx].comment.opinion = comment.comment.opinion
        LoadStatusUtils.postLoadStatus(ArticleLoadStatus("like", idx, 1, LoadType.Update), replies, viewModel.commentRepliesLiveData)
    }
}
