/*
 * Sends the appraise like state and drains the flow, discarding every emitted result.
 */
package app.appraise2

import kotlinx.coroutines.flow.collect

internal suspend fun likeAppraiseCoroutine(
    viewModel: AppraiseDetailViewModel,
    appraiseId: String,
    like: Boolean
) {
    viewModel.repository.likeComment(appraiseId, like).collect()
}
