/*
 * pendingFlag stays set until ForbidStatusCollector clears it, so repeat calls meanwhile return
 * immediately.
 */
package app.community.article

/**
 * fetchForbidStatus：同步禁言状态，请求进行中时不重复发起。
 */
suspend fun ArticleDetailViewModel.fetchForbidStatus() {
    if (pendingFlag) return
    pendingFlag = true
    metaRepository.getForbidStatus().collect(ForbidStatusCollector(this))
}
