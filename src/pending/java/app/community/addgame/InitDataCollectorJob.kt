package app.community.addgame

import app.result.RecommendState

/**
 * Hands one page result over to the fragment for display.
 */
class InitDataCollectorJob(
    private val fragment: BaseAddGameItemFragment<Any>,
    private val pageResult: Pair<RecommendState, List<Any>>
) {
    /**
     * Each call forwards the same stored page result to the fragment again.
     */
    suspend operator fun invoke() {
        fragment.collectPageResult(pageResult)
    }
}
