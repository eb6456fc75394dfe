/*
 * Sends the reply like state and drains the flow, discarding every emitted result.
 */
package app.appraise2

import kotlinx.coroutines.flow.collect

internal suspend fun likeAppraiseReplyCoroutine(
    viewModel: AppraiseDetailViewModel,
    replyId: String,
    like: Boolean
) {
    viewModel.repository.likeReply(replyId, like).collect()
}
