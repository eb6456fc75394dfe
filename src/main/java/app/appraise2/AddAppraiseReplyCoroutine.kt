/*
 * Posts a new reply. It builds the request from the game id, text and author fields. It then
 * collects the repository's result flow with an AddAppraiseReplyCollector, which also gets the
 * level colours, which the request does not carry, so it can show the reply locally.
 */
package app.appraise2

import com.meta.box.data.model.appraise.AddAppraiseReplyRequest

suspend fun AppraiseDetailViewModel.addAppraiseReplyCoroutine(
    gameId: String,
    content: String,
    userId: String,
    nickname: String?,
    avatarUrl: String?,
    levelName: String?,
    levelColor: String,
    levelBorderColor: String,
) {
    val request = AddAppraiseReplyRequest(
        gameId,
        content,
        userId,
        nickname,
        avatarUrl,
        levelName,
    )
    // Suspends until the flow completes, and each emitted result is handled by the collector.
    repository.addAppraiseReply(request).collect(AddAppraiseReplyCollector(
        content = content,
        levelColor = levelColor,
        levelBorderColor = levelBorderColor,
        gameId = gameId,
        levelName = levelName,
        avatarUrl = avatarUrl,
        nickname = nickname,
        userId = userId,
        viewModel = this@addAppraiseReplyCoroutine,
    ))
}
